/*
 * Entry point: shows the Splash menu on start, holds the settings that the menus write (sound,
 * level, mode), and starts a game by running a Board on a new thread and making it the current
 * screen. The static instance, set in the constructor, lets other screens quit without holding a
 * reference.
 */
package checkers;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class CheckersMIDlet extends MIDlet {
  static CheckersMIDlet instance;

  StartList displayable = new StartList();
  Board board;
  Splash splash;
  public  boolean sound; //false - off ; true - on
  public int level, mode;

  Thread th;
  public CheckersMIDlet() {
    instance = this;
    // board is still null here, so the Splash offers Exit rather than Back.
    splash=new Splash(this, board);
  }

  public void startApp() {
    Display.getDisplay(this).setCurrent(splash);
  }
  public void startGame(Board board) {
    th = new Thread(board);
    th.start();
    Display.getDisplay(this).setCurrent(board);
  }
  public void startGame() {
      board = new Board(mode, sound, level, null);
      th = null;
      Thread th = new Thread(board);
      th.start();
      Display.getDisplay(this).setCurrent(board);
  }
  public void startOpt() {
    Display.getDisplay(this).setCurrent(splash);
  }
  public CheckersMIDlet getThis(){
      return this;
  }

    public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  }

  public static void quitApp() {
    instance.destroyApp(true);
    instance.notifyDestroyed();
    instance = null;
  }

}
