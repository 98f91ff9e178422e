package checkers;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Confirmation list for quitting; the Board given is the screen shown on "No", and with no Board
 * the start menu is.
 */
public class Exit extends List implements CommandListener {
  private CheckersMIDlet midlet;
  private Command commandOK;
  private Command commandYes;
  private Command commandNo;
  private Board dc;

    public Exit(CheckersMIDlet m, Board dc) {
        super("   Exit?", List.IMPLICIT);
        append("Yes, exit!", null);
        append("No, return!", null);
        commandOK = new Command("Select", Command.SCREEN, 1);
        addCommand(commandOK);
        this.dc = dc;
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable s) {
        if(c == commandOK) {
            // Compares against the same literals used in append, so a reworded entry must change in
            // both places.
            if(this.getString(this.getSelectedIndex()).equals("Yes, exit!"))
            CheckersMIDlet.quitApp();
            if(this.getString(this.getSelectedIndex()).equals("No, return!"))
            if(dc == null) CheckersMIDlet.instance.startOpt();
            else Display.getDisplay(CheckersMIDlet.instance).setCurrent(dc);


        }


    }

}
