/*
 * Thread that shows a brief "Loading..." alert and then its Board; the static instance refers to
 * the last one built.
 */
package checkers;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class GameThred  extends Thread{

    Alert alert;
    Board dc;
    CheckersMIDlet midlet;
    Image icon;
    public static GameThred instance=null;
    public GameThred(CheckersMIDlet m, Board dc) {
        this.dc = dc;
        this.midlet = m;
        instance = this;
        try{icon = Image.createImage("/Icon.png");
        }catch(Exception e){}
        alert = new Alert("Load", "Loading...", icon , AlertType.INFO);
        // The timeout is in milliseconds.
        alert.setTimeout(10);
    }
    /**
     * Swaps the board and calls run directly on the caller's thread, not as a new thread.
     */
    public void setBoard(Board board){
        this.dc = board;
        this.run();
    }
    public void run() {
            Display.getDisplay(midlet).setCurrent(alert, dc);
    }
}
