/*
 * Timer task that shows a "Demo" confirmation alert over whatever screen is current; the alert
 * returns to that screen when dismissed. run uses only the MIDlet, not the Board.
 */
package checkers;

import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class Demo extends TimerTask{
    Board dc;
    Alert alert;
    Image icon;
            Displayable dis;
    CheckersMIDlet midlet;
    public Demo(CheckersMIDlet m, Board dc) {
      this.dc = dc;
      this.midlet = m;
    }
    public void run(){
            dis = Display.getDisplay(midlet.getThis()).getCurrent();
            alert = new Alert("Demo", "Demo version... not for re-sale", null, AlertType.CONFIRMATION);
          Display.getDisplay(midlet.getThis()).setCurrent(alert, dis);
    }
}
