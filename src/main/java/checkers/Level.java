/*
 * Difficulty list for single-player games: Select maps the chosen entry to a level number, stores
 * it in the MIDlet and starts a new game, and Back returns to the main menu. Splash sets mode to 1
 * before showing this list, and startGame reads both values from the MIDlet.
 */
package checkers;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class Level extends List implements CommandListener {
    private CheckersMIDlet midlet;
    private Command commandOK;
    private Command commandBack;
    private Command commandExit;
    private Image pion;
    private Image cal;
    private Image nebun;
    private Image turn;
    private Image regina;
    private Image rege;
    Board dc;
    Board board;
    /**
     * Keeps the last chosen value, which is copied to the MIDlet on every Select.
     */
    int level=0;
    public Level(CheckersMIDlet m){
        super("Difficulty level", List.IMPLICIT);
        this.midlet = m;
        // A failed load leaves the remaining images null, and append then shows those entries as
        // text only.
        try {
            pion = Image.createImage("/BPawn.png");
            cal = Image.createImage("/BKnight.png");
            nebun = Image.createImage("/BBishop.png");
            turn = Image.createImage("/BRook.png");
            // The queen and king images are loaded but not shown.
            regina = Image.createImage("/BQueen.png");
            rege = Image.createImage("/BKing.png");
        }catch(Exception e){}
        append(" Very easy", pion);
        append(" Easy", cal);
        append(" Medium", nebun);
        append(" Hard", turn);
        commandOK = new Command("Select", Command.SCREEN, 1);
        addCommand(commandOK);
        commandBack = new Command("Back", Command.BACK, 1);
        addCommand(commandBack);
        setCommandListener(this);
    }
    public void commandAction(Command c,Displayable s){
        // Entries map to odd levels: Very easy 1, Easy 3, Medium 5, Hard 7; a selection matching
        // none would keep the previous level.
        if(c==commandOK){
                // Compares against the literals appended above.
                if(this.getString(this.getSelectedIndex()).equals(" Very easy")){
                    level=1;
                }
                if(this.getString(this.getSelectedIndex()).equals(" Easy")){
                    level=3;
                }
                if(this.getString(this.getSelectedIndex()).equals(" Medium")){
                    level=5;
                }
                if(this.getString(this.getSelectedIndex()).equals(" Hard")){
                    level=7;
                }
                midlet.level=level;
                midlet.startGame();
        }
			// Checked separately from Select, so a command that is neither does nothing.
			if (c == commandBack) {
				midlet.startOpt();
	}
    }
}
