/*
 * Main menu canvas: paints the title image and routes each menu command to a submenu or action.
 * Single Player sets the MIDlet's mode to 1 and shows the difficulty list, which starts the game;
 * Two Players sets mode 2 and starts at once. The Board passed in decides the back command: with
 * one, Back returns to it; with none, Exit quits.
 */
package checkers;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Title image plus the main menu; the submenus are built once here and reused, but for Load's
 * list, which is rebuilt on each press so that it shows the slots saved since.
 */
public class Splash extends Canvas implements CommandListener
{
	Image splash = null;
	Board dc;
	CheckersMIDlet midlet;
	Mode mod;
	Load lod;
	Level lev;
	Help hel;
	Settings set;
	Exit exi;
	Store sto;
	Command commandEasy;
	Command commandMedium;
	Command commandDifficult;
	Command commandBack;
	Command commandExit;
	Command commandSingle;
	Command commandTwo;
	Command commandLoad;
	Command commandSave;
	Command commandSet;
	Command commandHelp;
	Command commandQuit;

	public Splash(CheckersMIDlet midlet, Board dc) {
		this.midlet = midlet;
		this.dc=dc;
		// Used only to ask isLoad whether any slot exists before Load is shown.
		sto=new Store();
		lev=new Level(midlet);
		set=new Settings(midlet);
		hel=new Help(midlet);
		mod=new Mode(midlet,this,dc);
		commandEasy = new Command("Easy", Command.SCREEN, 1);
		commandMedium = new Command("Medium", Command.SCREEN, 1);
		commandDifficult = new Command("Difficult", Command.SCREEN, 1);
		commandSingle = new Command("Single Player", Command.SCREEN, 1);
		addCommand(commandSingle);
		commandTwo= new Command("Two Players", Command.SCREEN, 1);
		addCommand(commandTwo);
		commandSave = new Command("Save", Command.SCREEN, 1);
		addCommand(commandSave);
		commandLoad = new Command("Load", Command.SCREEN, 1);
		addCommand(commandLoad);
		commandSet=new Command("Settings", Command.SCREEN, 1);
		addCommand(commandSet);
		commandHelp = new Command("Help", Command.SCREEN, 1);
		addCommand(commandHelp);
		commandQuit = new Command("Quit", Command.SCREEN, 1);
		addCommand(commandQuit);
		commandBack = new Command("Back", Command.BACK, 1);
		commandExit = new Command("Exit", Command.BACK, 1);
			// Only one of Back and Exit is added.
			if(dc!=null)
				addCommand(commandBack);
				else
				addCommand(commandExit);
		setCommandListener(this);
		try  {
			jbInit();
		}
		catch (Exception e)	  {
			e.printStackTrace();
		}
	}
	/**
	 * Loads the title image on first show; if that fails the field stays null and the next show
	 * tries again.
	 */
	protected void showNotify() {
		if(splash == null){
			try {
				splash =Image.createImage("/splash.png");
			}
			catch(Exception ioe){
				System.out.println("Error :"+ioe);
			}
		}
	}
	private void jbInit() throws Exception {
	}
	protected void paint(Graphics g) {
		// Drawn from the top-left corner at its natural size; nothing else is painted.
		g.drawImage(splash, 0, 0, g.TOP | g.LEFT);
	}
	void singleMenu(){
	}

	public void commandAction(Command c, Displayable s) {
		if (c == commandSingle) {
			midlet.mode=1;
			Display.getDisplay(midlet).setCurrent(lev);
		}
		if(c==commandSet){
			Display.getDisplay(midlet).setCurrent(set);
			// Refreshes the On/Off choice from the MIDlet's current flag each time Settings opens.
			set.setSound();
		}
		if(c==commandLoad){
			// With no saved slot an alert is shown instead of an empty list, and it returns to
			// this menu.
			if(sto.isLoad()){
			lod=new Load(midlet,this);
			Display.getDisplay(midlet).setCurrent(lod);
			}
				else{
				Alert alert = new Alert("Load", "No game to load.", null, AlertType.CONFIRMATION);
				Display.getDisplay(midlet).setCurrent(alert, this);
				}
		}
		if(c==commandSave){
			Display.getDisplay(midlet).setCurrent(mod);
		}
		if(c==commandHelp){
			Display.getDisplay(midlet).setCurrent(hel);
		}
			if(c==commandQuit){
				// Built anew each time with this menu's board, so "No" goes back to the game when
				// there is one, else to this menu.
				exi=new Exit(midlet,dc);
				Display.getDisplay(midlet).setCurrent(exi);

			}
			if (c == commandTwo) {
				midlet.mode = 2;
				midlet.startGame();
			}
			if (c == commandExit) {
				CheckersMIDlet.quitApp();
			}
			// Back is only added when dc is set; the check repeats that guard.
			if(c==commandBack&&dc!=null){
				Display.getDisplay(midlet).setCurrent(dc);
			}
	}
}
