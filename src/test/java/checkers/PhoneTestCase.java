package checkers;

import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;

/**
 * Runs the real MIDlet in MicroEmulator's headless phone, a fresh one for every test, and works
 * it as a player does: soft-key commands, list entries and key presses.
 */
public abstract class PhoneTestCase {
  /**
   * Piece codes as stored in Board.board; only these four occur in the tests.
   */
  static final int RED_PAWN = 0, BLK_PAWN = 1, BLK_KING = 3, EMPTY = 4;

  CheckersMIDlet midlet;

  @Before
  public void startPhone() {
    // A MIDlet left from an earlier test is quit so each test starts on a fresh phone.
    if (CheckersMIDlet.instance != null) {
      CheckersMIDlet.quitApp();
    }
    // The system class loader makes the emulator load the same CheckersMIDlet class as the test,
    // so instance is visible here.
    org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "checkers.CheckersMIDlet"});
    midlet = CheckersMIDlet.instance;
    waitFor(Splash.class);
  }

  Displayable current() {
    return Display.getDisplay(midlet).getCurrent();
  }

  /** Waits for the phone to show a screen of the given class, and returns it. */
  <T> T waitFor(Class<T> type) {
    // Polls for at most 200 × 50 ms = 10 s.
    for (int i = 0; i < 200; i++) {
      Displayable d = current();
      if (type.isInstance(d)) {
        return type.cast(d);
      }
      sleep(50);
    }
    fail("the phone shows " + current() + ", not a " + type.getSimpleName());
    // Unreachable after fail, but the method must return something.
    return null;
  }

  /** Presses the alert's OK and returns its text. */
  String dismissAlert() {
    Alert alert = waitFor(Alert.class);
    fire(alert, "OK");
    return alert.getString();
  }

  /** Calls one of Displayable's package-private getters, which the phone uses itself. */
  static Object hidden(Displayable d, String getter) {
    try {
      Method m = Displayable.class.getDeclaredMethod(getter);
      m.setAccessible(true);
      return m.invoke(d);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /** The screen's soft-key command with this label, or null. */
  static Command command(Displayable d, String label) {
    // The command list comes from the emulator as a raw Vector.
    for (Object c : (Vector<?>) hidden(d, "getCommands")) {
      if (((Command) c).getLabel().equals(label)) {
        return (Command) c;
      }
    }
    return null;
  }

  static boolean hasCommand(Displayable d, String label) {
    return command(d, label) != null;
  }

  /** Presses the soft-key command with this label on the screen. */
  static void fire(Displayable d, String label) {
    Command c = command(d, label);
    if (c == null) {
      fail(d + " has no command " + label);
    }
    ((CommandListener) hidden(d, "getCommandListener")).commandAction(c, d);
  }

  /**
   * Picks the list entry with this text, then presses Select. The entry is first put back as a
   * copy of its text, as on phones whose lists hand back copies of the strings appended.
   */
  static void choose(List list, String entry) {
    for (int i = 0; i < list.size(); i++) {
      if (list.getString(i).equals(entry)) {
        // set keeps the image, so only the string object is replaced.
        list.set(i, new String(entry), list.getImage(i));
        list.setSelectedIndex(i, true);
        fire(list, "Select");
        return;
      }
    }
    fail(list.getTitle() + " has no entry " + entry);
  }

  /** Single Player, then the level's entry in the difficulty list. */
  Board startSingle(String level) {
    fire(waitFor(Splash.class), "Single Player");
    choose(waitFor(Level.class), level);
    return waitFor(Board.class);
  }

  Board startTwoPlayers() {
    fire(waitFor(Splash.class), "Two Players");
    return waitFor(Board.class);
  }

  static void press(Board b, int gameAction) {
    // keyPressed takes key codes, so the game action is mapped to this phone's code first.
    b.keyPressed(b.getKeyCode(gameAction));
  }

  /** Walks the hand to a numbered square with the arrow keys and presses Select there. */
  static void select(Board b, int sq) {
    int row = sq >> 2;
    // Dark squares sit on odd columns in even rows and even columns in odd rows: square 22 is row
    // 5, column 4; square 16 is row 4, column 1.
    int col = ((sq & 3) << 1) + (1 - (row & 1));
    while (b.cursorRow < row) press(b, Canvas.DOWN);
    while (b.cursorRow > row) press(b, Canvas.UP);
    while (b.cursorCol < col) press(b, Canvas.RIGHT);
    while (b.cursorCol > col) press(b, Canvas.LEFT);
    press(b, Canvas.FIRE);
  }

  /**
   * The first press picks the piece up and the second drops it on the target.
   */
  static void move(Board b, int from, int to) {
    select(b, from);
    select(b, to);
  }

  /** An empty board with the given pieces, as {square, piece} pairs. */
  static void setPosition(Board b, int[][] pieces) {
    // Every square is cleared first, so unlisted squares end up EMPTY; turn and status are left as
    // they were.
    for (int i = 0; i < 32; i++) {
      b.board[i] = EMPTY;
    }
    for (int[] p : pieces) {
      b.board[p[0]] = p[1];
    }
  }

  static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }
}
