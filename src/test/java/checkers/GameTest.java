/*
 * Plays whole moves on the real board through PhoneTestCase's key helpers, then checks the
 * 32-entry board array and the status line. Squares are numbered 0 to 31, four to a row. Red pawns
 * start on 0-11 and black pawns on 20-31, and the first key-driven move is black's; in
 * single-player mode the computer answers with red before the test reads the board. Most tests
 * first clear the board with setPosition so that a few pieces force one line of play, then check
 * captures, forced jumps, crowning and the end of the game.
 */
package checkers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameTest extends PhoneTestCase {

  /**
   * Red pawns on 0-11, the two middle rows 12-19 empty, black pawns on 20-31; a new single-player
   * board must equal this.
   */
  static int[] startingPosition() {
    int[] b = new int[32];
    for (int i = 0; i < 32; i++) {
      b[i] = i < 12 ? RED_PAWN : i < 20 ? EMPTY : BLK_PAWN;
    }
    return b;
  }

  @Test
  public void singlePlayerMoveLandsAndTheComputerAnswersOnce() {
    // The leading space is part of the level entry's text, and choose matches entries exactly.
    Board board = startSingle(" Easy");
    assertTrue(board.singlePlayer);
    // SaveLoadTest reads this same 3 back as the first int of a saved Easy game.
    assertEquals(3, board.gameLevel);
    assertArrayEquals(startingPosition(), board.board);

    // By select's formulas, square 20 is row 5, column 0 and square 16 is row 4, column 1, so this
    // is a one-step pawn move.
    move(board, 20, 16);
    assertEquals(BLK_PAWN, board.board[16]);
    assertEquals(EMPTY, board.board[20]);
    // One square in 0-11 losing its red pawn and one red pawn turning up on 12 or beyond show that
    // the computer made exactly one move.
    int left = 0, arrived = 0;
    for (int i = 0; i < 32; i++) {
      if (i < 12 && board.board[i] != RED_PAWN) left++;
      if (i >= 12 && board.board[i] == RED_PAWN) arrived++;
    }
    assertEquals(1, left);
    assertEquals(1, arrived);
    // The computer picks at random among equal moves; some leave the player a jump.
    assertTrue(board.gameStatus, board.gameStatus.equals(" Your move.")
        || board.gameStatus.equals(" Gotta jump !"));
  }

  @Test
  public void twoPlayersTakeTurnsWithTheKeys() {
    Board board = startTwoPlayers();
    assertFalse(board.singlePlayer);
    move(board, 20, 16);
    assertEquals(BLK_PAWN, board.board[16]);
    assertEquals(" Black moves", board.gameStatus);
    move(board, 9, 13);
    assertEquals(RED_PAWN, board.board[13]);
    assertEquals(EMPTY, board.board[9]);
    assertEquals(" White moves", board.gameStatus);
  }

  @Test
  public void twoPlayerGameIsOverOnlyWhenTheSideToMoveIsStuck() {
    Board board = startTwoPlayers();
    // White's 16-12 leaves white no move, but black has one: black plays on.
    setPosition(board, new int[][] {{16, BLK_PAWN}, {8, RED_PAWN}, {5, RED_PAWN}});
    move(board, 16, 12);
    assertFalse(board.gameOver);
    assertEquals(" Black moves", board.gameStatus);

    // Black's 19-23 leaves black no move, but white has one: white plays on.
    setPosition(board, new int[][] {{19, RED_PAWN}, {26, BLK_PAWN}, {27, BLK_PAWN}, {30, BLK_PAWN}});
    move(board, 19, 23);
    assertFalse(board.gameOver);
    assertEquals(" White moves", board.gameStatus);

    // From 27 the pawn jumps the red pawn just moved to 23 and lands on 18; with no red piece
    // left, the game ends.
    move(board, 27, 18);
    assertTrue(board.gameOver);
    assertEquals(" You win !", board.gameStatus);
  }

  @Test
  public void gameIsOverWhenThePlayerHasNoMoveAndAKeyOpensTheMenu() {
    Board board = startSingle(" Very easy");
    setPosition(board, new int[][] {{24, BLK_PAWN}, {16, RED_PAWN}});
    // Black's only pawn moves to 21, where red on 16 jumps it and lands on 25, leaving black
    // nothing.
    move(board, 24, 21);
    assertEquals(RED_PAWN, board.board[25]);
    assertTrue(board.gameOver);
    assertEquals(" I win !", board.gameStatus);
    // Once the game is over, the LEFT arrow brings up the in-game menu, the one with Back.
    press(board, Canvas.LEFT);
    assertTrue(hasCommand(waitFor(Splash.class), "Back"));
  }

  @Test
  public void refusedMovesLeaveTheBoard() {
    Board board = startSingle(" Very easy");
    // A capture is forced: the plain move of another piece is refused.
    setPosition(board, new int[][] {{22, BLK_PAWN}, {18, RED_PAWN}, {28, BLK_PAWN}, {0, RED_PAWN}});
    // clone keeps a snapshot, because board.board is the live array the game changes.
    int[] before = board.board.clone();
    move(board, 28, 24);
    assertArrayEquals(before, board.board);
    assertEquals(" Gotta jump !", board.gameStatus);

    // A light square as target drops the selection, so the next two presses make a move.
    select(board, 22);
    press(board, Canvas.RIGHT);
    press(board, Canvas.FIRE);
    assertArrayEquals(before, board.board);
    move(board, 22, 15);
    assertEquals(BLK_PAWN, board.board[15]);
    assertEquals(EMPTY, board.board[18]);
  }

  @Test
  public void aPieceThatCanJumpAgainMustAndTheLastCaptureWins() {
    Board board = startSingle(" Very easy");
    // 26 jumps 22 and lands on 17, and from 17 the pawn can jump 13 to reach 8.
    setPosition(board, new int[][] {{26, BLK_PAWN}, {22, RED_PAWN}, {13, RED_PAWN}, {16, BLK_PAWN}});
    move(board, 26, 17);
    assertEquals(" Jump again !", board.gameStatus);
    assertEquals(EMPTY, board.board[22]);
    assertEquals(RED_PAWN, board.board[13]);

    // Another piece's capture of 13 is refused while 17 must jump on.
    move(board, 16, 9);
    assertEquals(BLK_PAWN, board.board[16]);
    assertEquals(RED_PAWN, board.board[13]);
    assertEquals(" Jump again !", board.gameStatus);

    // The second jump removes the last red piece, so the game ends and the player wins.
    move(board, 17, 8);
    assertEquals(BLK_PAWN, board.board[8]);
    assertEquals(EMPTY, board.board[13]);
    assertTrue(board.gameOver);
    assertEquals(" You win !", board.gameStatus);
  }

  @Test
  public void aCrownedPawnEndsItsTurn() {
    Board board = startSingle(" Very easy");
    // From 1 a king could jump 5 again, but crowning ends the turn and the computer moves 5.
    setPosition(board, new int[][] {{10, BLK_PAWN}, {6, RED_PAWN}, {5, RED_PAWN}});
    move(board, 10, 1);
    assertEquals(BLK_KING, board.board[1]);
    assertEquals(EMPTY, board.board[6]);
    assertEquals(EMPTY, board.board[5]);
    assertEquals(" Your move.", board.gameStatus);
  }

  @Test
  public void theComputerJumpsAgain() {
    Board board = startSingle(" Very easy");
    // The pawn on 31 is out of red's reach, so black still has a piece after the double capture.
    setPosition(board, new int[][] {{5, RED_PAWN}, {13, BLK_PAWN}, {18, BLK_PAWN}, {31, BLK_PAWN}});
    // Moving 13 to 9 lets red on 5 jump 9 to land on 14, then jump 18 from 14 to land on 23.
    move(board, 13, 9);
    assertEquals(RED_PAWN, board.board[23]);
    for (int sq : new int[] {5, 9, 14, 18}) {
      assertEquals(EMPTY, board.board[sq]);
    }
  }

  @Test
  public void theComputerPrefersAKingToAPawnInEveryGame() {
    // Two games are played on one phone, so the preference is checked again in a game started from
    // the in-game menu.
    for (int game = 1; game <= 2; game++) {
      Board board = startSingle(" Very easy");
      // After 28-24 the computer can take the pawn on 23 or the king on 7.
      setPosition(board, new int[][] {{19, RED_PAWN}, {23, BLK_PAWN}, {2, RED_PAWN}, {7, BLK_KING},
          {28, BLK_PAWN}});
      move(board, 28, 24);
      // Red on 2 jumping 7 lands on 11, and the pawn on 23 survives, so the king was taken rather
      // than 19 jumping to 26.
      assertEquals("game " + game, RED_PAWN, board.board[11]);
      assertEquals("game " + game, BLK_PAWN, board.board[23]);
      // -6 opens the menu that startSingle needs for the next game.
      board.keyPressed(-6);
    }
  }
}
