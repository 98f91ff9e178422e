/*
 * Save menu: offers the four fixed slots when a Board is given, and on Select writes that Board's
 * state through Store under the chosen name, then shows a "Game saved!" alert that returns to the
 * Splash. Splash builds it from the MIDlet's board field, which is still null when the Splash is
 * constructed, so that instance shows no slots.
 */
package checkers;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class Mode extends List implements CommandListener {
  private CheckersMIDlet midlet;
  private Command commandOK;
  private Command commandBack;
  private Splash splash;

  Board dc;

  /**
   * The title "Load/Save" matches Load's, though this list only saves.
   */
  public Mode(CheckersMIDlet m, Splash s, Board dc ) {
    super("Load/Save", List.IMPLICIT);
    this.midlet = m;
    this.splash = s;
    this.dc = dc;
    // Without a board there is no state to save, so the list stays empty.
    if(dc!=null){
      append("Game 1", null);
      append("Game 2", null);
      append("Game 3", null);
      append("Game 4", null);
    }
    commandOK = new Command("Select", Command.SCREEN, 1);
    addCommand(commandOK);
    commandBack = new Command("Back", Command.BACK, 1);
    addCommand(commandBack);
    setCommandListener(this);
  }
  public void commandAction(Command c,Displayable s){
    Store game;
        // An empty list has no selected slot, so Select there does nothing.
        if (c == commandOK && this.getSelectedIndex() != -1) {

                if(this.getString(this.getSelectedIndex()).equals("Game 1")){
                    game = new Store("Game 1");

                // Arguments follow the order Store.save takes them; the same six Board fields are
                // written for every slot.
                game.save(dc.board, dc.drawnBoard, dc.whiteMoves, dc.singlePlayer, dc.gameStatus,dc.gameLevel);

                }
                 if(this.getString(this.getSelectedIndex()).equals("Game 2")){
                    game = new Store("Game 2");

                game.save(dc.board, dc.drawnBoard, dc.whiteMoves, dc.singlePlayer, dc.gameStatus,dc.gameLevel);

                }
                if(this.getString(this.getSelectedIndex()).equals("Game 3")){
                    game = new Store("Game 3");

                game.save(dc.board, dc.drawnBoard, dc.whiteMoves, dc.singlePlayer, dc.gameStatus,dc.gameLevel);

                }
                if(this.getString(this.getSelectedIndex()).equals("Game 4")){
                    game = new Store("Game 4");

                game.save(dc.board, dc.drawnBoard, dc.whiteMoves, dc.singlePlayer, dc.gameStatus,dc.gameLevel);

                }
                // Shown after any Select with a selection; each entry is one of the four names, so
                // a save has always run first.
                Alert alert = new Alert("Save", "Game saved!", null, AlertType.CONFIRMATION);
                Display.getDisplay(midlet).setCurrent(alert, splash);
            }
        if (c == commandBack) {
            midlet.startOpt();
        }
    }
}
