/*
 * Simple "Menu" list with a single Exit command; the anonymous listener forwards every command to
 * this_commandPerformed, which quits the application when the command's type is EXIT.
 */
package checkers;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class StartList extends List {

  public StartList() {
    super("Menu", List.IMPLICIT);
    this.setCommandListener(new CommandListener() {
      public void commandAction(Command c, Displayable s) {
        this_commandPerformed(c, s);
      }
    });
    try {
      jbInit();
    }catch (Exception e) {
       e.printStackTrace();
    }
  }
	private void jbInit() throws Exception {
        Command exitCommand = new Command("Exit", Command.EXIT, 1);
		addCommand(exitCommand);
	}
  public void this_commandPerformed(Command c, Displayable s) {
      // Checks the command type rather than the object, so any EXIT-type command quits.
      if (c.getCommandType() == Command.EXIT) {
		CheckersMIDlet.quitApp();
	}

  }

}
