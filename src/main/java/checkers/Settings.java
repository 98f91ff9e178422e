/*
 * Sound settings form: an exclusive On/Off choice that setSound fills from the MIDlet's sound flag
 * and Apply writes back before returning to the main menu.
 */
package checkers;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

public class Settings extends Form implements CommandListener {

  private CheckersMIDlet midlet;
  private Command commandOk;
  private Command commandBack;

  ChoiceGroup sound;
  private boolean[] flags;

  /**
   * The constructor
   * @param midlet The owning MIDlet
   */
  public Settings(CheckersMIDlet midlet) {
    super("Settings");
    this.midlet = midlet;
    sound=new ChoiceGroup("    Sound",List.EXCLUSIVE);

      // Index 0 is On and index 1 is Off, matching the append order below.
      flags = new boolean[2];
      flags[0] = false;
      flags[1] = false;
      sound.append("On", null);
      sound.append("Off", null);
      append(sound);
      commandBack = new Command("Back", Command.BACK, 1);
    commandOk= new Command("Apply", Command.SCREEN, 1);
      addCommand(commandBack);
    addCommand(commandOk);
    setCommandListener(this);
  }
  /**
   * Call each time the form is shown so the choice reflects the current flag; Splash does this
   * right after making the form current. Exactly one flag is true, as an exclusive group needs.
   */
  public void setSound(){
    flags[0] = midlet.sound;
    flags[1] = !midlet.sound;
sound.setSelectedFlags(flags);
  }
  /**
   * Handles the commands
   * @param cmd Send Command
   * @param s  Send Displayable
   */
  public void commandAction(Command cmd, Displayable s) {
    // Runs first for every command, so Back and Apply both return to the menu; the later startOpt
    // calls repeat it.
    midlet.startOpt();
    if (cmd == commandBack) {
      midlet.startOpt();
    }
    if (cmd == commandOk) {
         // In an exclusive group exactly one entry is selected, so one of these two assignments
         // runs.
         if(sound.isSelected(0)){midlet.sound=true;}
        if(sound.isSelected(1)){midlet.sound=false;}

        midlet.startOpt();
     }

  }
}
