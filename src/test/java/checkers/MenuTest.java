/*
 * Drives the menu screens through their soft-key commands and checks which screen the phone shows
 * next. The start menu and the in-game menu are both Splash screens; the start menu shows Exit,
 * and the in-game menu shows Back instead. Settings are checked by reading the Board's sound flag
 * through reflection. Quitting is checked by CheckersMIDlet.instance turning null.
 */
package checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest extends PhoneTestCase {

  @Test
  public void startShowsTheSplashMenuWithExitAndNoBack() {
    Splash splash = waitFor(Splash.class);
    // All eight entries must be present, Exit included, while Back must be absent.
    String[] entries = {"Single Player", "Two Players", "Save", "Load", "Settings", "Help", "Quit", "Exit"};
    for (String entry : entries) {
      assertTrue(entry, hasCommand(splash, entry));
    }
    assertFalse(hasCommand(splash, "Back"));
  }

  @Test
  public void leftSoftKeyOpensTheMenuWhoseBackReturnsAndZeroPauses() {
    Board board = startTwoPlayers();
    // -6 is the raw key code sent for the left soft key, which the full-screen canvas passes to
    // keyPressed.
    board.keyPressed(-6);
    Splash menu = waitFor(Splash.class);
    assertTrue(hasCommand(menu, "Back"));
    assertFalse(hasCommand(menu, "Exit"));
    fire(menu, "Back");
    // assertSame shows that Back resumes the same Board object rather than a new game.
    assertSame(board, waitFor(Board.class));
    board.keyPressed(Canvas.KEY_NUM0);
    assertEquals("The game is paused!", waitFor(Alert.class).getString());
  }

  @Test
  public void soundSettingReachesTheNextGame() throws Exception {
    fire(waitFor(Splash.class), "Settings");
    Settings settings = waitFor(Settings.class);
    // Index 0 of the sound choice turns sound on and index 1, further down, turns it off; each is
    // applied before a new game starts.
    settings.sound.setSelectedIndex(0, true);
    fire(settings, "Apply");
    Board board = startTwoPlayers();
    assertTrue(gameSound(board));
    // With sound on, a move must still land and pass the turn.
    move(board, 20, 16);
    assertEquals(BLK_PAWN, board.board[16]);
    assertEquals(" Black moves", board.gameStatus);

    board.keyPressed(-6);
    fire(waitFor(Splash.class), "Settings");
    settings.sound.setSelectedIndex(1, true);
    fire(settings, "Apply");
    assertFalse(gameSound(startTwoPlayers()));
  }

  private static boolean gameSound(Board board) throws Exception {
    // The flag is read by reflection, and setAccessible lets the test read it whatever its access.
    Field f = Board.class.getDeclaredField("gameSound");
    f.setAccessible(true);
    return f.getBoolean(board);
  }

  @Test
  public void helpOpensAndBackReturnsToTheMenu() {
    fire(waitFor(Splash.class), "Help");
    fire(waitFor(Help.class), "Back");
    waitFor(Splash.class);
  }

  @Test
  public void quitReturnsToTheGameOnNoAndEndsOnYes() {
    Board board = startTwoPlayers();
    board.keyPressed(-6);
    fire(waitFor(Splash.class), "Quit");
    choose(waitFor(Exit.class), "No, return!");
    assertSame(board, waitFor(Board.class));

    board.keyPressed(-6);
    fire(waitFor(Splash.class), "Quit");
    choose(waitFor(Exit.class), "Yes, exit!");
    // Yes ends the MIDlet, which leaves the static instance null.
    assertNull(CheckersMIDlet.instance);

    // The previous phone has quit, so a new one is started for the Exit check.
    startPhone();
    fire(waitFor(Splash.class), "Exit");
    assertNull(CheckersMIDlet.instance);
  }

  @Test
  public void quitThenNoWithoutAGameReturnsToTheStartMenu() {
    fire(waitFor(Splash.class), "Quit");
    choose(waitFor(Exit.class), "No, return!");
    // With no game running, No returns to the MIDlet's own start menu object.
    assertSame(midlet.splash, waitFor(Splash.class));
  }
}
