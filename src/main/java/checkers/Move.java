package checkers;

/**
 * One move between numbered squares.
 */
class Move {
  int from; // number of the square from which to move
  int to;   // number square which moves
  /**
   * Zero means a plain move with no capture.
   */
  int captured; // number of captured checkers (zero if the moves are ordinary)
}
