package checkers;

/**
 * Type of the board's colour table.
 */
public class Color {
}
