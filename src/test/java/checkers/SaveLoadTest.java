/*
 * Saves games into named record-store slots through the menu and reads them back, both through the
 * Load screen and directly with the MIDP record store API. A save writes one record holding, in
 * order, the level, two flags, the status text and two 32-entry int arrays; the first test decodes
 * that record field by field. The Mode list picks the slot to save into, and the Load list shows
 * the slots that can be loaded.
 */
package checkers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SaveLoadTest extends PhoneTestCase {

  /** From the game's menu: Save, then the slot; waits for the menu to come back. */
  void save(Splash menu, String slot) {
    fire(menu, "Save");
    choose(waitFor(Mode.class), slot);
    // The alert has to be dismissed before the menu shows again.
    assertEquals("Game saved!", dismissAlert());
    assertSame(menu, waitFor(Splash.class));
  }

  @Test
  public void saveWritesTheWholeGameToTheSlot() throws Exception {
    // The start menu has no game to save: its list is empty and Select there does nothing.
    fire(waitFor(Splash.class), "Save");
    // With no game to save, the slot list is empty and the screen stays as it is.
    Mode empty = waitFor(Mode.class);
    assertEquals(0, empty.size());
    fire(empty, "Select");
    assertSame(empty, current());
    fire(empty, "Back");

    Board board = startSingle(" Easy");
    move(board, 20, 16);
    board.keyPressed(-6);
    save(waitFor(Splash.class), "Game 3");

    // The test expects the single save as record 1 of the slot's store.
    RecordStore store = RecordStore.openRecordStore("Game 3", false);
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
    store.closeRecordStore();
    // The level comes first; 3 is what GameTest expects for Easy.
    assertEquals(3, in.readInt());
    // Both flags read true for this single-player game after the player's move.
    assertTrue(in.readBoolean());
    assertTrue(in.readBoolean());
    // The status is stored as an int length followed by that many bytes.
    byte[] status = new byte[in.readInt()];
    in.readFully(status);
    assertEquals(board.gameStatus, new String(status));
    for (int i = 0; i < 32; i++) {
      assertEquals(board.board[i], in.readInt());
    }
    // drawnBoard follows board, each as 32 ints.
    for (int i = 0; i < 32; i++) {
      assertEquals(board.drawnBoard[i], in.readInt());
    }
  }

  @Test
  public void loadPutsTheSavedGameBack() throws Exception {
    fire(waitFor(Splash.class), "Load");
    // Before any save, Load shows this alert instead of a list.
    assertEquals("No game to load.", dismissAlert());

    Board board = startTwoPlayers();
    move(board, 20, 16);
    int[] saved = board.board.clone();
    board.keyPressed(-6);
    save(waitFor(Splash.class), "Game 2");

    // A single-player Hard game is running when the two-player save is loaded, so every value
    // checked below must come from the save.
    board = startSingle(" Hard");
    board.keyPressed(-6);
    fire(waitFor(Splash.class), "Load");
    choose(waitFor(Load.class), "Game 2");
    // Loading reuses the running Board object and switches back to it.
    assertSame(board, waitFor(Board.class));
    assertArrayEquals(saved, board.board);
    assertFalse(board.whiteMoves);
    assertFalse(board.singlePlayer);
    assertEquals(0, board.gameLevel);
    assertEquals(" Black moves", board.gameStatus);

    // A slot whose save broke off holds no record; loading it still closes the slot.
    RecordStore.openRecordStore("Game 4", true).closeRecordStore();
    board.keyPressed(-6);
    fire(waitFor(Splash.class), "Load");
    choose(waitFor(Load.class), "Game 4");
    // deleteRecordStore fails while a store is still open, so this also checks that the slot was
    // closed, and it removes the slot.
    RecordStore.deleteRecordStore("Game 4");
  }

  @Test
  public void loadAgainOnTheSameMenuFindsTheSavedGame() {
    Board board = startTwoPlayers();
    move(board, 20, 16);
    int[] saved = board.board.clone();
    board.keyPressed(-6);
    Splash menu = waitFor(Splash.class);
    fire(menu, "Load");
    // The menu starts with nothing to load, yet the save made from this same menu must appear at
    // the next Load.
    assertEquals("No game to load.", dismissAlert());
    save(menu, "Game 1");
    setPosition(board, new int[][] {}); // the live board no longer holds the saved game
    fire(menu, "Load");
    choose(waitFor(Load.class), "Game 1");
    assertSame(board, waitFor(Board.class));
    assertArrayEquals(saved, board.board);

    board.keyPressed(-6);
    fire(waitFor(Splash.class), "Load");
    // Back from Load returns to the start menu, not to the in-game menu the test came from.
    fire(waitFor(Load.class), "Back");
    assertSame(midlet.splash, waitFor(Splash.class));
    fire(midlet.splash, "Load");
    Load list = waitFor(Load.class);
    // Only the one saved slot is listed.
    assertEquals(1, list.size());
    assertEquals("Game 1", list.getString(0));
  }
}
