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
  Splash save(Board board, String slot) {
    board.keyPressed(-6);
    Splash menu = waitFor(Splash.class);
    fire(menu, "Save");
    choose(waitFor(Mode.class), slot);
    assertEquals("Game saved!", dismissAlert());
    assertSame(menu, waitFor(Splash.class));
    return menu;
  }

  @Test
  public void saveWritesTheWholeGameToTheSlot() throws Exception {
    Board board = startSingle(" Easy");
    move(board, 20, 16);
    save(board, "Game 3");

    RecordStore store = RecordStore.openRecordStore("Game 3", false);
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
    store.closeRecordStore();
    assertEquals(3, in.readInt());
    assertTrue(in.readBoolean());
    assertTrue(in.readBoolean());
    byte[] status = new byte[in.readInt()];
    in.readFully(status);
    assertEquals(board.gameStatus, new String(status));
    for (int i = 0; i < 32; i++) {
      assertEquals(board.board[i], in.readInt());
    }
    for (int i = 0; i < 32; i++) {
      assertEquals(board.drawnBoard[i], in.readInt());
    }
  }

  @Test
  public void loadPutsTheSavedGameBack() {
    fire(waitFor(Splash.class), "Load");
    assertEquals("No game to load.", dismissAlert());

    Board board = startTwoPlayers();
    move(board, 20, 16);
    int[] saved = board.board.clone();
    save(board, "Game 2");

    board = startSingle(" Hard");
    board.keyPressed(-6);
    fire(waitFor(Splash.class), "Load");
    choose(waitFor(Load.class), "Game 2");
    assertSame(board, waitFor(Board.class));
    assertArrayEquals(saved, board.board);
    assertFalse(board.whiteMoves);
    assertFalse(board.singlePlayer);
    assertEquals(0, board.gameLevel);
    assertEquals(" Black moves", board.gameStatus);
  }

  @Test
  public void loadAgainOnTheSameMenuFindsTheSavedGame() {
    Board board = startTwoPlayers();
    board.keyPressed(-6);
    Splash menu = waitFor(Splash.class);
    fire(menu, "Load");
    assertEquals("No game to load.", dismissAlert());
    save(board, "Game 1");
    fire(menu, "Load");
    waitFor(Load.class);
  }
}
