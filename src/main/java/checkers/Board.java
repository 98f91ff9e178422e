package checkers;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 *
 * This is checker board
 */
public class Board extends FullCanvas implements Runnable {

    public static Board instance = null;

    volatile private Thread gameThread;
    private static final int Red = 0;
    private static final int Blk = 1;
    private static final int NoSquare = -1;
    private static final int xx = NoSquare;
    private static final int AnySquare = -2;

    /**
     * A piece's side is its low bit (SideMask): Red pieces are even and Blk pieces odd, and the
     * pawn codes equal Red and Blk.
     */
    private static final int RedPawn = 0;
    private static final int BlkPawn = 1;
    private static final int RedKing = 2;
    private static final int BlkKing = 3;

    private static final int NoPiece = BlkKing + 1;
    private static final int SideMask = 1;
    /**
     * Size of every move buffer passed to getListOfMoves and of squaresToHilight.
     */
    private static final int MaxMoves = 48;

    private static final int BoardSquares = 32;

    private static final int Board = 0;
    private static final int Piece = 1;
    private static final int Normal = 0;
    private static final int Light = 1;
    private static final int Dark = 2;

    private static final int KLight = 35;
    private static final int KShadow = -18;

// Board
    private static final int BoardRedR = 204;
    private static final int BoardRedG = 51;
    private static final int BoardRedB = 51;
    private static final int BoardBlkR = 90;
    private static final int BoardBlkG = 90;
    private static final int BoardBlkB = 90;

// Pieces
    private static final int PieceRedR = 255;
    private static final int PieceRedG = 0;
    private static final int PieceRedB = 0;

    private static final int PieceBlkR = 69;
    private static final int PieceBlkG = 69;
    private static final int PieceBlkB = 69;

    // Double buffering members
    private Image osImg;
    private Image scratchImg;
    private Graphics osG;

    private int dragSquare;
    private int dragOffX;
    private int dragOffY;

    private int hilightedSq;

    public int[] board;		// Current state as the computer knows it
    public int[] drawnBoard;	// What is currently painted on the screen

    private Move movesStack[][]; // [level][movecount]
    private int stackDepth;

    private int wasPiece;
    private int wasSq;
    private boolean pieceOutlineDrawn;
    private int wasOffsetX, wasOffsetY;

    private int jumpAgainFromThisSq = NoSquare;

// locals
    private int boardX, boardY, squareSize, borderWidth;
    private int pieceSize;
    private int innerSize;
    private int crownSize;

    //UI components
    private Choice skillChoice;
    private TextField statusText;

    private int stableSkillLevel;

    private static final int Margin = 15;
    private static final int ControlMargin = 20;

// Default Values
    static final String DF_TITLE = "Checkers";
    static final String DF_NEWGAME = "New Game";
    static final String DF_FIRST = "First Move";
    static final String DF_LEVEL = "Level";
    static final String DF_L1 = " 1";
    static final String DF_L2 = " 2";
    static final String DF_L3 = " 3";
    static final String DF_L4 = " 4";
    static final String DF_L5 = " 5";
    static final String DF_L6 = " 6";
    static final String DF_L7 = " 7";
    static final String DF_L8 = " 8";
    static final String DF_L9 = " 9";
    static final String DF_L10 = " 10";
    static final String DF_WIN = " You win !";
    static final String DF_LOSE = " I win !";
    static final String DF_YOUR_MOVE = " Your move.";
    static final String DF_JUMP_AGAIN = " Jump again !";
    static final String DF_MUST_JUMP = " Gotta jump !";
    static final String DF_THINKING = " I'm thinking...";

// Resourse strings
    private String TITLE;
    private String NEWGAME;
    private String FIRST;
    private String LEVEL;
    private String L1;
    private String L2;
    private String L3;
    private String L4;
    private String L5;
    private String L6;
    private String L7;
    private String L8;
    private String L9;
    private String L10;
    private String WIN;
    private String LOSE;
    private String YOUR_MOVE;
    private String JUMP_AGAIN;
    private String MUST_JUMP;
    private String THINKING;

    private String WHITE_MOVES;
    private String BLACK_MOVES;

    private Image your_move_img;
    private Image thinking;
    private Image jump;
    private Image jump_again;
    private Image i_win;
    private Image you_win;
    private Image statusImg;
    private Image black_win;
    private Image white_win;

    public boolean gameOver = false;

// states which squares may be moved to from any given square.
// If a square doesn't have any potential moves assigned to it, it has
// the value -1 assigned to it.
    private static final int[][] validMoves =
    {
        // up & left (Blk)
        {
            xx, xx, xx, xx,
            xx, 0, 1, 2,
            4, 5, 6, 7,
            xx, 8, 9, 10,
            12, 13, 14, 15,
            xx, 16, 17, 18,
            20, 21, 22, 23,
            xx, 24, 25, 26
        },
        // up & right (Blk)
        {
            xx, xx, xx, xx,
            0, 1, 2, 3,
            5, 6, 7, xx,
            8, 9, 10, 11,
            13, 14, 15, xx,
            16, 17, 18, 19,
            21, 22, 23, xx,
            24, 25, 26, 27
        },
        // down & left (Red)
        {
            4, 5, 6, 7,
            xx, 8, 9, 10,
            12, 13, 14, 15,
            xx, 16, 17, 18,
            20, 21, 22, 23,
            xx, 24, 25, 26,
            28, 29, 30, 31,
            xx, xx, xx, xx
        },
        // down & right (Red)
        {
            5, 6, 7, xx,
            8, 9, 10, 11,
            13, 14, 15, xx,
            16, 17, 18, 19,
            21, 22, 23, xx,
            24, 25, 26, 27,
            29, 30, 31, xx,
            xx, xx, xx, xx
        }
    };

// Explanation: remember that Red moves "down", while Blk moves "up".
    private final int[][] pieceScore =
    {
        // Red pawn
        {
            3, 0, 3, 0,
            0, 1, 1, 1,
            2, 2, 2, 1,
            2, 3, 3, 3,
            4, 4, 4, 3,
            4, 5, 5, 5,
            6, 6, 6, 5,
            6, 7, 7, 7
        },
        // Blk pawn - reverse so that Blk's actions are scored "up"
        {
            7, 7, 7, 6,
            5, 6, 6, 6,
            5, 5, 5, 4,
            3, 4, 4, 4,
            3, 3, 3, 2,
            1, 2, 2, 2,
            1, 1, 1, 0,
            0, 3, 0, 3
        },
        // Red King
        {
            0, 0, 0, -5,
            0, 1, 1, 1,
            1, 2, 2, 0,
            0, 2, 3, 1,
            1, 3, 2, 0,
            0, 2, 2, 1,
            1, 1, 1, 0,
            -5, 0, 0, 0
        },
        // Blk King - Symmetrical
        {
            0, 0, 0, -5,
            0, 1, 1, 1,
            1, 2, 2, 0,
            0, 2, 3, 1,
            1, 3, 2, 0,
            0, 2, 2, 1,
            1, 1, 1, 0,
            -5, 0, 0, 0
        }
    };

    //States which squares may be jumped to from any given square;
    //the jumped-over square is the matching entry of validMoves
    private static final int[][] validCaptures =
    {
        // up & left (Blk)
        {
            xx, xx, xx, xx,
            xx, xx, xx, xx,
            xx, 0, 1, 2,
            xx, 4, 5, 6,
            xx, 8, 9, 10,
            xx, 12, 13, 14,
            xx, 16, 17, 18,
            xx, 20, 21, 22
        },
        // up & right (Blk)
        {
            xx, xx, xx, xx,
            xx, xx, xx, xx,
            1, 2, 3, xx,
            5, 6, 7, xx,
            9, 10, 11, xx,
            13, 14, 15, xx,
            17, 18, 19, xx,
            21, 22, 23, xx
        },
        // down & left (Red)
        {
            xx, 8, 9, 10,
            xx, 12, 13, 14,
            xx, 16, 17, 18,
            xx, 20, 21, 22,
            xx, 24, 25, 26,
            xx, 28, 29, 30,
            xx, xx, xx, xx,
            xx, xx, xx, xx
        },
        // down & right (Red)
        {
            9, 10, 11, xx,
            13, 14, 15, xx,
            17, 18, 19, xx,
            21, 22, 23, xx,
            25, 26, 27, xx,
            29, 30, 31, xx,
            xx, xx, xx, xx,
            xx, xx, xx, xx
        }
    };

    /**
     * Per piece and square: (to, over) capture pairs, a -1 separator, plain destinations and a
     * closing -1. Fourteen slots fit the worst case of four pairs, the separator, four moves and
     * the terminator.
     */
    private int[][][] potentialMoves;

// Evaluation / scoring stuff

    private static final int PawnValue = 200;
    private static final int KingValue = 300;
    private static final int Huge = 9999;
    private static final int RandBits = 0x28424824;
    private int randMask;

// Color table
    private Color[] colorTable;

    private int sqToRefresh;

    // Multiple hilight candidate squares
    private int[] squaresToHilight;
    private int nSquaresToHilight;

    public int gameMode;
    public int gameLevel;
    private boolean gameSound;

    Image boardImg;
    Image whitePuck;
    Image blackPuck;
    Image whiteKing;
    Image blackKing;
    Image white_moves;
    Image black_moves;

    private boolean firstSelection = true;
    private int selectedI = -1 ;
    private int selectedJ = -1;
    private int jumpI = -1;
    private int jumpJ = -1;
    public String gameStatus = "";
    // Flag for multiplayer
    public boolean singlePlayer = false;
    public boolean whiteMoves = true;

    int cursorRow ;
    int cursorCol ;

    byte[] bait;
    Sound moveSound;
    Cursor cursor = new Cursor();

    // Constructor
    public Board(int mode, boolean sound, int level, int[] startBoard) {

        cursor.setDimensions(1, 1, 178, 178);
        //Show loading messge
        Image icon = null;
        try {
            icon = Image.createImage("/Icon.png");
        } catch (Exception ex) {
        }
        Alert alrt = new Alert("Load", "Loading...", icon, AlertType.INFO);
        alrt.setTimeout(4000);
        // The loading alert shows first, and the display moves to this canvas when the alert times
        // out or is dismissed.
        Display.getDisplay(CheckersMIDlet.instance).setCurrent(alrt, this);

        instance = this;
        gameOver = false;

        // Load move sound
        bait = new byte[4122];
        try {
            InputStream is = getClass().getResourceAsStream("/move.wav");
            try {
                is.read(bait, 0, bait.length);
            } finally {
                is.close();
            }
            moveSound = new Sound(bait, Sound.FORMAT_WAV);
            moveSound.init(bait, Sound.FORMAT_WAV);
        } catch (Exception ex) {
            System.out.println("Error :" + ex);
        }

        singlePlayer = true;
        // Mode 2 selects the two-player game; any other mode plays against the computer.
        if (mode == 2) {
            singlePlayer = false; // play two-player game
        }
        gameMode = mode;
        gameSound = sound;
        gameLevel = level;
        stableSkillLevel = level;

        this.dragSquare = NoSquare;
        this.hilightedSq = NoSquare;

        this.board = new int[BoardSquares];
        this.drawnBoard = new int[BoardSquares];

        // Allocate move stack and set a few other indicators
        this.stackDepth = -1;
        this.pieceOutlineDrawn = false;
        potentialMoves = new int[4][BoardSquares][14];

        squaresToHilight = new int[MaxMoves];

        try {
            blackPuck = Image.createImage("/BPuck.png");
            whitePuck = Image.createImage("/WPuck.png");
            blackKing = Image.createImage("/BKingPuck.png");
            whiteKing = Image.createImage("/WKingPuck.png");
            your_move_img = Image.createImage("/your_move.png");
            thinking = Image.createImage("/thinking.png");
            jump = Image.createImage("/jump.png");
            jump_again = Image.createImage("/jump_again.png");
            i_win = Image.createImage("/i_win.png");
            you_win = Image.createImage("/you_win.png");

            white_moves = Image.createImage("/white_moves.png");
            black_moves = Image.createImage("/black_moves.png");
            white_win = Image.createImage("/white_win.png");
            black_win = Image.createImage("/black_win.png");
        } catch (Exception ex2) {
        }

        if (singlePlayer) {
            statusImg = your_move_img;
        } else {
            statusImg = white_moves;
        }

        cursorCol = 0;
        cursorRow = 0;

        try {
            boardImg = Image.createImage("/Table.png");
        } catch (Exception ex) {
        }

        // Strings

        // Don't need any localized strings now 
        if (WIN == null) {
            WIN = new String(DF_WIN);
        }

        if (LOSE == null) {
            LOSE = new String(DF_LOSE);
        }

        if (YOUR_MOVE == null) {
            YOUR_MOVE = new String(DF_YOUR_MOVE);
        }

        if (JUMP_AGAIN == null) {
            JUMP_AGAIN = new String(DF_JUMP_AGAIN);
        }

        if (MUST_JUMP == null) {
            MUST_JUMP = new String(DF_MUST_JUMP);
        }

        if (THINKING == null) {
            THINKING = new String(DF_THINKING);
        }

        if (WHITE_MOVES == null) {
            WHITE_MOVES = new String(" White moves");
        }

        if (BLACK_MOVES == null) {
            BLACK_MOVES = new String(" Black moves");
        }

        // Must run before newGame and any search, since it builds potentialMoves and the scored
        // pieceScore table.
        searchInit();

        if (startBoard == null) {
            int i;
            for (i = 0; i < BoardSquares; ++i) {
                this.drawnBoard[i] = NoPiece;
            }

            newGame();
        } else {
            // We were given a board; copy it in
            int k;
            // A given board is copied element by element, so later changes to startBoard do not
            // affect this game.
            for (k = 0; k < BoardSquares; ++k) {
                this.board[k] = startBoard[k];
            }
        }

    }

    /**
     * The array is used as is, not copied, so later changes to it show on the board. A jump that
     * was still to go on belongs to the old position and is dropped.
     */
    public void setBoard(int[] newBoard) {
        this.board = newBoard;
        jumpAgainFromThisSq = NoSquare;
    }

    /**
     * Ten stack rows per ply leave room for continued jumps, which recurse without using up a ply;
     * for example, level 3 asks for 30 rows. The stack only grows, and a smaller request keeps the
     * existing rows.
     */
    private void validateMovesStack(int maxPlies) {

        maxPlies *= 10;

        if (maxPlies > stackDepth) {
            stackDepth = maxPlies;

            // Delete any old stack and make a new one
            movesStack = new Move[stackDepth][MaxMoves];

            // Allocate all Move() instances.
            // Each time a ply is done, the moves from the previous
            // ply are copied into these allocated moves.
            // This avoids the need to reallocate move objects each turn.
            int ply, mv;
            for (ply = 0; ply < stackDepth; ++ply) {
                for (mv = 0; mv < MaxMoves; ++mv) {
                    movesStack[ply][mv] = new Move();
                }
            }
        }
    }

    public int skillLevel() {
        return this.gameLevel;
    }

    private void playSound() {
        if (gameSound) {
            moveSound.play(1);
        }
    }

    /**
     * Crowns the pawn before copying it, so a pawn reaching the far row arrives as a king; Blk
     * crowns on squares 0 to 3 and Red on 28 to 31. Returns true on crowning, and callers then end
     * the turn even if another jump is open.
     */
    private final boolean applyMove(Move move) {

        boolean crowned = false;

        // Crown piece
        if (board[move.from] == BlkPawn && move.to <= 3) {
            board[move.from] = BlkKing;
            crowned = true;
        } else if (board[move.from] == RedPawn && move.to >= (BoardSquares - 4)) {
            board[move.from] = RedKing;
            crowned = true;
        }
        board[move.to] = board[move.from];
        board[move.from] = NoPiece;

        if (move.captured != NoSquare) {
            board[move.captured] = NoPiece; // capture piece
        }

        // Paint synchronously so the moved piece is on screen before the sound plays.
        this.repaint();
        this.serviceRepaints();

        // play sound
        playSound();
        if (this.gameSound) {
            snooze(150);
        }
        return crowned;
    }

// PURPOSE:  Translate the given (i, j) pair to one of 32 ints.
// NOTE:  Coordinants are as follows:
//
// 0         1         2         3
// 4         5         6         7
// 8         9         10        11
// 12        13        14        15
// 16        17        18        19
// 20        21        22        23
// 24        25        26        27
// 28        29        30        31
    private static final int coordToSq(int i, int j) {
        // i is the column and j the row, and only squares with i + j odd are playable. Example: i
        // = 0, j = 1 gives 4 + 0 = 4, and i = 3, j = 0 gives 0 + 1 = 1. Light squares give -1.
        int sq;
        if (((i + j) & 1) != 0) {
            sq = (j << 2) + (((i - (1 - (j & 1))) >> 1));
        } else {
            sq = NoSquare;
        }

        return sq;
    }

    private static final int sqToRow(int sq) {
        return sq >> 2;
    }

    private static final int sqToCol(int sq) {
        // Even rows start their dark squares at column 1, odd rows at column 0. Example: sq 6 is
        // in row 1, so its column is 4 + 0 = 4.
        return ((sq & 3) << 1) + (1 - (sqToRow(sq) & 1));
    }

// Translate x-, y- coordinants to a single-integer square coord.
    private int whichSquare(int x, int y) {
        int iret = NoSquare;
        if (x >= boardX && x <= (boardX + 8 * squareSize)
                && y >= boardY && y <= (boardY + 8 * squareSize)) {
            iret = coordToSq((x - boardX) / squareSize, (y - boardY) / squareSize);
        }
        return iret;
    }

    private int squareX(int sq) {
        return sqToCol(sq) * squareSize + boardX;
    }

    private int squareY(int sq) {
        return sqToRow(sq) * squareSize + boardY;
    }

    /**
     * Called with piece codes. Pawn codes equal the side codes, so RedPawn gets directions 2 to 3
     * (down), BlkPawn gets 0 to 1 (up), and both kings get 0 to 3.
     */
    private static final int firstDir(int side) {
        return (side == Red) ? 2 : 0;
    }

    private static final int lastDir(int side) {
        return (side == Blk) ? 1 : 3;
    }

    /**
     * board[p] must not be NoPiece, because index 4 is outside pieceScore.
     */
    private final int score(int p) {
        return pieceScore[board[p]][p];
    }

    private static final boolean differentSide(int pi1, int pi2) {
        return (((pi1 ^ pi2) & 1) != 0);
    }

    /**
     * Fills moveBuf from index 0 and returns the count. sqArg limits the scan to one square;
     * AnySquare scans all 32. moveBuf must hold MaxMoves preallocated Move objects, and entries
     * past the count are left stale.
     */
    private int getListOfMoves(int side, int sqArg, Move moveBuf[]) {

        // Init
        int numMoves = 0;
        boolean hasSetInitialToForCaptures = false;
        int from;
        int sqPiece;

        // Decide how many iterations to do
        int start = (sqArg != AnySquare) ? sqArg : 0;
        int end = (sqArg != AnySquare) ? start + 1 : BoardSquares;
        // Iterate (multiple times if necessary)
        for (from = start; from < end; ++from) {

            int piece = board[from];
            // NoPiece is 4, whose low bit is 0 like Red pieces, so it must be skipped before
            // differentSide would count it as Red.
            if (piece == NoPiece) {
                // no piece on square
                continue;
            }

            if (differentSide(side, piece)) {
                // wrong side to move
                continue; // for()
            }

            int[] moves = potentialMoves[piece][from];

            // Are there any captures?
            // Position must equal -1 to signify no more potential moves
            int loc = 0;
            int to;
            // The first pass reads (to, over) pairs up to the -1 separator. A jump needs an empty
            // landing square and an opposing piece on the square passed over.
            while ((to = moves[loc++]) != NoSquare) {
                int over = moves[loc++];
                if (board[to] == NoPiece) { // Empty square
                    sqPiece = board[over];
                    // Verify there's an opponent to capture
                    if (sqPiece != NoPiece && differentSide(piece, sqPiece)) {
                        // The first capture found drops every plain move listed so far, and later
                        // pieces skip plain moves, so capturing is forced whenever any capture
                        // exists.
                        if (!hasSetInitialToForCaptures) {
                            numMoves = 0;
                            hasSetInitialToForCaptures = true;
                        }
                        moveBuf[numMoves].from = from;
                        moveBuf[numMoves].to = to;
                        moveBuf[numMoves++].captured = over;
                    }
                }
            }

            // loc now points just past the separator, where the plain destinations start.
            if (!hasSetInitialToForCaptures) {
                // No captures found, add moves
                while ((to = moves[loc++]) != NoSquare) {
                    if (board[to] == NoPiece) { // Empty square
                        moveBuf[numMoves].from = from;
                        moveBuf[numMoves].to = to;
                        moveBuf[numMoves++].captured = NoSquare;
                    }
                }
            }

        }

        return numMoves;
    }

// Find if there is a move for the given piece
    private boolean pieceCanCaptureAgain(Move m) {

        // Only a move that captured can continue. The board must already show the piece on m.to,
        // since its type there selects the jump table.
        if (m.captured == NoSquare) {
            return false;
        }

        int loc = 0;
        int to;
        int from = m.to;
        int piece = board[from];
        int[] moves = potentialMoves[piece][from];
        while ((to = moves[loc++]) != NoSquare) {
            int over = moves[loc++];
            if (board[to] == NoPiece) { // Empty square
                int sqPiece = board[over];
                if (sqPiece != NoPiece && differentSide(piece, sqPiece)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int searchForBestMove(int plies, int materialIn, Move moveAns, int sqArg, int alphaBeta,
            int maxStackIndex) {

        // Initialize
        int captured = NoPiece;
        // Red moves at the top level, where plies equals stableSkillLevel, and the side flips with
        // each ply removed. A continued jump keeps plies, so the same side moves again.
        boolean sideToMoveIsRed = ((stableSkillLevel - plies) & 1) == 0;

        // Red maximises material and Blk minimises it, so each starts from its worst value. With
        // no legal move this value is returned unchanged, which scores the position as lost for
        // the side to move.
        int minOrMax = sideToMoveIsRed ? -Huge : Huge;
        if (moveAns != null) {
            moveAns.from = moveAns.to = NoSquare;
        }

        // Is this the first time we're trying to find a move?
        boolean firstTimeToFindAMove = true;

        // Check for stack underflow
        if (maxStackIndex < 0) {
            System.out.println(
                    "Checkers internal error:  Moves stack underflow!");
            return minOrMax;
        }

        // Generate all legal moves available to the side to move
        Move[] generatedMoves = movesStack[maxStackIndex];
        int numMovesGenerated = getListOfMoves(sideToMoveIsRed ? Red : Blk,
                sqArg, generatedMoves);

        int k;
        for (k = 0; k < numMovesGenerated; ++k) {
            // From each legal move, move again and get next move...
            int from = generatedMoves[k].from;
            int to = generatedMoves[k].to;
            int over = generatedMoves[k].captured;

            // Remove the mover's old score, place it (crowned if it reaches the far row) and add
            // its new score, so the gain from promotion shows up in material.
            int fromPiece = board[from];
            int toSquareOcc = board[to];
            int material = materialIn;
            boolean crowned = false;

            // Hypothetically player moves
            material -= score(from);
            // Crown piece (make King)
            if (fromPiece == BlkPawn && to <= 3) {
                board[to] = BlkKing;
                crowned = true;
            } else if (fromPiece == RedPawn && to >= (BoardSquares - 4)) {
                board[to] = RedKing;
                crowned = true;
            } else {
                board[to] = fromPiece;
            }

            board[from] = NoPiece;

            material += score(to);

            // Hypothetically take piece
            if (over != NoSquare) {
                captured = board[over];
                material -= score(over);
                board[over] = NoPiece;
            }

            // Recurse, possibly
            if (over != NoSquare && !crowned && pieceCanCaptureAgain(
                    generatedMoves[k])) {

                // A continued jump is searched at the same ply, restricted
                // to the jumping piece.
                material = searchForBestMove(plies, material, null, generatedMoves[k].to,
                        minOrMax, maxStackIndex - 1);
            } else if (plies > 1) {
                // Otherwise the other side replies with one ply fewer. At the last ply, the static
                // material after this move is the score.
                material = searchForBestMove(plies - 1, material, null, AnySquare,
                        minOrMax, maxStackIndex - 1);
            }

            // The first move always sets the answer, even when its score equals the starting
            // value.
            if (firstTimeToFindAMove || (sideToMoveIsRed && material > minOrMax) || (!sideToMoveIsRed && material < minOrMax)) {
                firstTimeToFindAMove = false;
                minOrMax = material;

                if (moveAns != null) {
                    moveAns.from = generatedMoves[k].from;
                    moveAns.to = generatedMoves[k].to;
                    moveAns.captured = generatedMoves[k].captured;
                }

            } else if (minOrMax == material) {
                // Randomize between identically scored moves
                randMask <<= 1;
                // randMask moves one bit left per tie and wraps to bit 0 once bit 31 shifts out. A
                // tied move replaces the answer only when that bit is also set in RandBits, so
                // which tie wins depends on the seed from searchInit.
                if (randMask == 0) {
                    randMask = 1;
                }

                if ((RandBits & randMask) != 0 && moveAns != null) {
                    moveAns.from = generatedMoves[k].from;
                    moveAns.to = generatedMoves[k].to;
                    moveAns.captured = generatedMoves[k].captured;
                }
            }

            // Undo in reverse order. fromPiece restores a pawn even when it was crowned, and the
            // target was empty because moves only go to empty squares.
            board[from] = fromPiece;
            board[to] = toSquareOcc;
            if (over != NoSquare) {
                board[over] = captured;
            }

            // Stop once this side's best already passes the bound handed down by the caller. The
            // top-level call passes Huge, which material on this board stays below.
            if ((sideToMoveIsRed && minOrMax > alphaBeta)
                    || (!sideToMoveIsRed && minOrMax < alphaBeta)) {
                break; // AlphaBeta cut
            }
        }

        return minOrMax;
    }

    // Find the best move for Red; returns a Move holding the
    // (from, to, captured) squares of the best move found.
    private Move findBestMoveForRed(int sqArg) {

        // Declare
        Move ret = new Move();

        // Init
        stableSkillLevel = this.skillLevel();

        // (Re)initialize moves stack
        validateMovesStack(stableSkillLevel);

        // Pre-evaluate the board
        int k;
        // Starting material is the sum of every piece's score. The search then adjusts it move by
        // move instead of rescanning.
        int materialIn = 0;
        for (k = 0; k < BoardSquares; ++k) {
            if (board[k] != NoPiece) {
                materialIn += score(k);
            }
        }
        // Go
        searchForBestMove(stableSkillLevel, materialIn, ret, sqArg, Huge, stackDepth - 1);
        return ret;
    }

// PURPOSE:  Initialize score measurements and hilighting
    private void searchInit() {

        // Edits this board's own pieceScore in place. Material value is added, then Blk entries
        // are negated so one sum rates a position for Red. Example: a Red pawn on 13 scores 3 +
        // 200 = 203; a Blk pawn there scores 4 + 200, negated to -204.
        int k;
        for (k = 0; k < BoardSquares; ++k) {
            // Add the material value of each piece to its positional score
            pieceScore[RedPawn][k] += PawnValue;
            pieceScore[RedKing][k] += KingValue;
            pieceScore[BlkPawn][k] += PawnValue;
            pieceScore[BlkKing][k] += KingValue;

            // High scores are best for Red, low scores best for Blk.
            // Reverse the sign of Blks scores.
            pieceScore[BlkPawn][k] *= -1;
            pieceScore[BlkKing][k] *= -1;

        }

        // The minus binds before the shift, so the shift distance is (time & 31) - 1. For 0 this
        // is -1, which Java masks to 31. Either way exactly one bit is set.
        randMask = 1 << (((int) System.currentTimeMillis()) & 0x1f) - 1;

        // Init map of piece/square potential moves
        int sq, loc;
        for (sq = 0; sq < BoardSquares; ++sq) {

            // Iterate over piece type
            int pc;
            for (pc = 0; pc <= BlkKing; ++pc) {

                // Captures first, as (to, over) pairs
                loc = 0;
                int dir;
                // Capture pairs go first so getListOfMoves reads them before the separator.
                for (dir = firstDir(pc); dir <= lastDir(pc); ++dir) {
                    if (validCaptures[dir][sq] != NoSquare) {
                        potentialMoves[pc][sq][loc++] = validCaptures[dir][sq];
                        potentialMoves[pc][sq][loc++] = validMoves[dir][sq];
                    }
                }

                // Then plain moves after the -1 separator
                potentialMoves[pc][sq][loc++] = NoSquare;
                for (dir = firstDir(pc); dir <= lastDir(pc); ++dir) {
                    if (validMoves[dir][sq] != NoSquare) {
                        potentialMoves[pc][sq][loc++] = validMoves[dir][sq];
                    }
                }
                potentialMoves[pc][sq][loc] = NoSquare; // signifies no more potential moves
            }
        }

    }

    /**
     * Picks the status image by matching the message against the resource strings; an unmatched
     * message keeps the current image. In two-player games LOSE shows the black-wins image and WIN
     * the white-wins image.
     */
    public void showGameStatus(String strMessage) {
        gameStatus = strMessage;

        if (singlePlayer) {
            if (strMessage.equals(THINKING)) {
                statusImg = thinking;
            } else if (strMessage.equals(YOUR_MOVE)) {
                statusImg = your_move_img;
            } else if (strMessage.equals(JUMP_AGAIN)) {
                statusImg = jump_again;
            } else if (strMessage.equals(MUST_JUMP)) {
                statusImg = jump;
            } else if (strMessage.equals(LOSE)) {
                statusImg = i_win;
            } else if (strMessage.equals(WIN)) {
                statusImg = you_win;
            }
        } else // two -player game
        {
            if (strMessage.equals(WHITE_MOVES)) {
                statusImg = white_moves;
            } else if (strMessage.equals(BLACK_MOVES)) {
                statusImg = black_moves;
            } else if (strMessage.equals(LOSE)) {
                statusImg = black_win;
            } else if (strMessage.equals(WIN)) {
                statusImg = white_win;
            }
        }
    }

// PURPOSE:  Place pieces in their starting array positions
    private void newGame() {

        // Init Red pieces
        int i;
        for (i = 0; i <= 11; ++i) {
            board[i] = RedPawn;
        }

        // Setup empty squares
        for (i = 12; i < 20; ++i) {
            board[i] = NoPiece;
        }

        // Init Blk pieces
        for (i = 20; i < 32; ++i) {
            board[i] = BlkPawn;
        }

        listHilightCandidatesFrom();
    }

    // TRUE if the move was legal and the turn is done
    private boolean humanMove(Move humanMove) {

        // Eliminate if not a legal move
        Move[] generatedMoves = new Move[MaxMoves];

        for (int i = 0; i < MaxMoves; i++) {
            generatedMoves[i] = new Move();
        }

        // In two-player games whiteMoves means Blk pieces, otherwise Red. In single-player games
        // the human always plays Blk. A jump that must go on allows only the jumping piece.
        int sqArg = (jumpAgainFromThisSq != NoSquare) ? jumpAgainFromThisSq : AnySquare;
        int count = 0;
        if (!singlePlayer) {
            if (whiteMoves) {
                count = getListOfMoves(Blk, sqArg, generatedMoves);
            } else {
                count = getListOfMoves(Red, sqArg, generatedMoves);
            }
        } else {
            count = getListOfMoves(Blk, sqArg, generatedMoves);
        }
        int k;
        for (k = 0; k < count; ++k) {
            if (generatedMoves[k].from == humanMove.from
                    && generatedMoves[k].to == humanMove.to) {
                break; // found it!
            }
        }

        // Apply the generated move rather than the one passed in, since only it carries the
        // correct captured square.
        if (k < count) {
            // Cleared once a legal move is made, and set again below only when a further jump is
            // required.
            jumpAgainFromThisSq = NoSquare;
            boolean crowned;
            crowned = applyMove(generatedMoves[k]);
            this.repaint();
            if (crowned || !pieceCanCaptureAgain(generatedMoves[k])) {
                return (true); // turn is done
            } else { //condition to check for multiple jumps
                // Need to have user jump again
                jumpAgainFromThisSq = generatedMoves[k].to;
                if (singlePlayer) {
                    showGameStatus(JUMP_AGAIN);
                }
                // This false looks the same as the false for an illegal move; moveTo shows either
                // as a further jump while jumpAgainFromThisSq is set.
                return (false);
            }
        }
        return false;
    }

    private void snooze(int interval) {
        try {
            Thread.sleep(interval);
        } catch (InterruptedException e) {
        }
    }

    private boolean computerMove(int sqArg) {
        Move[] generatedMoves = new Move[MaxMoves];

        // status mesage display
        showGameStatus(THINKING);
        this.repaint();
        this.serviceRepaints();
        snooze(1000);
        int k;
        for (k = 0; k < MaxMoves; ++k) {
            generatedMoves[k] = new Move();
        }

        Move bestMove;
        if (getListOfMoves(Red, AnySquare, generatedMoves) == 1) {
            // Only one legal move; no need to search
            bestMove = generatedMoves[0];
        } else {
            bestMove = findBestMoveForRed(sqArg);
        }
        // The search leaves to at -1 when Red has no legal move, and that is reported as false.
        if (bestMove.to != NoSquare) {
            // Mark the square the piece moves from
            jumpI = sqToRow(bestMove.from);
            jumpJ = sqToCol(bestMove.from);
            this.repaint();
            this.serviceRepaints();
            if (singlePlayer) {
                snooze(500);
            }

            boolean crowned;
            crowned = applyMove(bestMove);
            this.repaint();
            this.serviceRepaints();
            // Crowning ends the turn. Otherwise a further jump from the landing square is played
            // by a recursive call limited to that square.
            if (crowned || !pieceCanCaptureAgain(bestMove)) {
                jumpI = sqToRow(bestMove.to);
                jumpJ = sqToCol(bestMove.to);
                this.repaint();
                this.serviceRepaints();
                if (singlePlayer) {
                    snooze(500);
                }
                return (true); // turn is done
            } else {
                // Force move again
                computerMove(bestMove.to);
            }
            return (true);

        }
        // Game Over   
        return (false);
    }

    // Reveal legal moves for the player
    // Returns TRUE if one or more jump exists, false otherwise
    private boolean listHilightCandidatesFrom() {

        Move[] generatedMoves = new Move[MaxMoves];
        int k;
        for (k = 0; k < MaxMoves; ++k) {
            generatedMoves[k] = new Move();
        }

        boolean foundJump = false;
        nSquaresToHilight = 0;

        int numMoves;
        numMoves = getListOfMoves(Blk, AnySquare, generatedMoves);
        for (k = 0; k < numMoves; ++k) {
            int from = generatedMoves[k].from;

            // Are there any jumps?
            // A jump spans 7 or more square indices
            if (Math.abs(generatedMoves[k].from - generatedMoves[k].to) >= 7) {
                // Plain moves span 3 to 5 indices and jumps span 7 or 9 (8 to 1 is 7, 9 to 0 is
                // 9), so this threshold tells them apart.
                foundJump = true;
            }

            // Duplicate?  Dont add
            boolean foundDuplicate = false;
            int n;
            for (n = 0; n < nSquaresToHilight; ++n) {
                if (from == squaresToHilight[n]) {
                    foundDuplicate = true;
                    break; // for()
                }
            }
            if (!foundDuplicate) {
                squaresToHilight[nSquaresToHilight++] = from;
            }
        }

        return foundJump;
    }

    // Reveal legal moves for a player
    private void listHilightCandidatesTo(int from) {

        Move[] generatedMoves = new Move[MaxMoves];
        int k;
        for (k = 0; k < MaxMoves; ++k) {
            generatedMoves[k] = new Move();
        }
        nSquaresToHilight = 0;

        int numMoves;
        numMoves = getListOfMoves(Blk, AnySquare, generatedMoves);
        for (k = 0; k < numMoves; ++k) {
            if (generatedMoves[k].from == from) {
                // Only destinations from the given source are listed. Forced captures still apply,
                // since getListOfMoves drops plain moves whenever a jump exists.
                squaresToHilight[nSquaresToHilight++] = generatedMoves[k].to;
            }
        }

    }

    // Don't show any highlighting
    private void listHilightCandidatesNone() {
        nSquaresToHilight = 0;
    }

    // Show a square - used for a forced jump
    private void listJustThisHilightCandidate(int sq) {
        // Replaces the list with one square, used while a jump must continue from it.
        squaresToHilight[0] = sq;
        nSquaresToHilight = 1;
    }

    // Returns number of hilighted squares
    private int squaresInHilightList() {
        return nSquaresToHilight;
    }

    private boolean isSquareInHilightList(int sq) {
        int k;
        for (k = 0; k < nSquaresToHilight; ++k) {
            if (squaresToHilight[k] == sq) {
                return true;
            }
        }
        return false;
    }

    // convert i-j to x-y
    private int[] convertCoord(int i, int j) {
        int s[] = new int[2];
        int dCellWidth = 22;
        int dCellHeight = 22;

        // Cells are 22 pixels with a 1-pixel border, and i is the row. Example: row 2, column 3
        // gives x = 67, y = 45.
        int dx = 1 + j * dCellWidth;
        int dy = 1 + i * dCellHeight;

        s[0] = dx;
        s[1] = dy;

        return s;
    }

    private void drawPiece(Graphics g, int i, int j, int pc) {
        int dx, dy;
        int[] coord = convertCoord(i, j);
        dx = coord[0];
        dy = coord[1];

        if (pc == NoPiece) {
            return;
        }
        int colour = 2;

        if (pc == RedPawn || pc == RedKing) {
            colour = 0;
            g.drawImage(blackPuck, dx, dy, 0);
        } else {
            colour = 1;
            g.drawImage(whitePuck, dx, dy, 0);
        }

        if (pc == RedKing || pc == BlkKing) {

            if (colour == 0) {
                g.drawImage(blackKing, dx, dy, 0);
            }
            if (colour == 1) {
                g.drawImage(whiteKing, dx, dy, 0);
            }
        }

    }

// PURPOSE:
//    Render the pieces; when changedOnly is set, redraws only pieces that have
//    changed since the last call (as tracked by drawnBoard)
    private void drawPieces(Graphics g, boolean changedOnly) {

        // Draw the squares
        int sq;
        for (sq = 0; sq < BoardSquares; ++sq) {
            int pc = board[sq];
            // With changedOnly false every square is redrawn, which paint needs after drawing the
            // board image over everything.
            if (!changedOnly || pc != drawnBoard[sq]) {
                if (pc != NoPiece) {
                    // Draw piece from current location
                    drawPiece(g, sqToRow(sq), sqToCol(sq), pc);
                }
                drawnBoard[sq] = pc; // saved for next time to note if change necessary
            }
        }

    }

    public boolean moveTo(int i, int j) {

        String status = YOUR_MOVE;

        if (dragSquare != NoSquare) {

            int sq;
            boolean moved = false;
            // i is the row and j the column here, hence coordToSq(j, i). A light square or an
            // occupied target drops the selection without a move.
            if ((sq = coordToSq(j, i)) != NoSquare && board[sq] == NoPiece) {

                Move move = new Move();
                move.from = dragSquare;
                move.to = sq;
                move.captured = NoSquare; // assume non-jump
                // Note: humanMove looks up the matching legal move, including any jump
                if (humanMove(move)) {
                    moved = true;
                    this.repaint();

                    if (singlePlayer) {
                        boolean has_found_move = computerMove(AnySquare);
                        if (!has_found_move) {
                            status = WIN;
                            gameOver = true;
                        }
                    } else {
// get list of moves

                        Move[] generatedMoves = new Move[MaxMoves];

                        int k;
                        for (k = 0; k < MaxMoves; ++k) {
                            generatedMoves[k] = new Move();
                        }

                        // Counts the moves of the side to play next; with none, the side that
                        // just moved wins.
                        int count = getListOfMoves(whiteMoves ? Red : Blk, AnySquare, generatedMoves);

                        if (count == 0) {
                            status = whiteMoves ? WIN : LOSE;
                            gameOver = true;
                            showGameStatus(status);
                        } else {
                            whiteMoves = !whiteMoves;
                            if (whiteMoves) {
                                showGameStatus(WHITE_MOVES);
                            } else {
                                showGameStatus(BLACK_MOVES);
                            }

                        }

                    }
                }
            }
            dragSquare = NoSquare;
        }

        // Show all possible squares to move from
        if (jumpAgainFromThisSq != NoSquare) {
            status = JUMP_AGAIN;
            listJustThisHilightCandidate(jumpAgainFromThisSq);
        } else if (listHilightCandidatesFrom()) {
            status = MUST_JUMP;
        }
        // No movable Blk piece means Blk has lost, when Blk is the side to move.
        if (squaresInHilightList() <= 0 && (singlePlayer || whiteMoves)) {
            // Game over, black loses
            status = LOSE;
            gameOver = true;
            showGameStatus(status);
        }

        if (singlePlayer) {
            showGameStatus(status);
        }

        return true;
    }

    public void commandAction(Command c, Displayable d) {
    }

    protected void keyPressed(int keyCode) {
        // any key will go to splash screen
        if (gameOver) {
            Splash sp = new Splash(CheckersMIDlet.instance, this);
            Display.getDisplay(CheckersMIDlet.instance).setCurrent(sp);
        }
        // pause the game if "0" or the right soft key is pressed
        if (keyCode == KEY_NUM0 || keyCode == -7) {
            Alert ending = new Alert("Title", "The game is paused!", null, AlertType.CONFIRMATION);
            ending.setTimeout(Alert.FOREVER);
            Display.getDisplay(CheckersMIDlet.instance).setCurrent(ending, this);
        }

        int gameAction = getGameAction(keyCode);

        // left soft key returns to the splash screen
        if (keyCode == -6) {
            Splash sp = new Splash(CheckersMIDlet.instance, this);
            Display.getDisplay(CheckersMIDlet.instance).setCurrent(sp);
        }

        switch (gameAction) {
            case UP:
                // The cursor stays within rows and columns 0 to 7.
                if (cursorRow > 0) {
                    --cursorRow;
                }
                break;

            case DOWN:
                if (cursorRow < 7) {
                    ++cursorRow;
                }
                break;
            case LEFT:
                if (cursorCol > 0) {
                    --cursorCol;
                }
                break;
            case RIGHT:
                if (cursorCol < 7) {
                    ++cursorCol;
                }
                break;
            case FIRE:
                if (firstSelection) {
                    // The first FIRE picks the source square, which is -1 on a light square. The
                    // second FIRE tries the move and resets the selection.
                    dragSquare = coordToSq(cursorCol, cursorRow);
                    firstSelection = false;
                    selectedI = cursorRow;
                    selectedJ = cursorCol;
                } else {
                    selectedJ = -1;
                    selectedI = -1;
                    moveTo(cursorRow, cursorCol);
                    firstSelection = true;
                }
                break;
        }
        this.repaint();// cursor
    }

    public void markSquare(int i, int j, boolean isSelected) {
        int dCellWidth = 22;
        int dCellHeight = 22;

        int dx = 1 + j * dCellWidth;
        int dy = 1 + i * dCellHeight;

        if (isSelected) {
            osG.setColor(255, 0, 0);
        } else {
            osG.setColor(0, 255, 0);
        }

        // The outline starts one pixel up and left of the cell origin and is 21 pixels wide,
        // matching the 22-pixel grid.
        osG.drawRect(dx - 1, dy - 1, dCellWidth - 1, dCellHeight - 1);

    }

    public void paint(Graphics g) {
        osG = g;

        // Each paint draws the full board image, then all pieces, then markers, cursor and status.
        g.drawImage(boardImg, 0, 0, 0);

        drawPieces(g, false);
        if ((selectedI != -1) && (selectedJ != -1)) {
            markSquare(selectedI, selectedJ, true);
        }

        // The jump marker shows for one paint only and is then cleared.
        if ((jumpI != -1) && (jumpJ != -1)) {
            markSquare(jumpI, jumpJ, false);
            jumpJ = -1;
            jumpI = -1;
        }

        g.setColor(255, 255, 255);
        cursor.setGraphics(g);
        cursor.moveTo(cursorRow, cursorCol);

        //Draw status message
        g.drawImage(statusImg, 15, 177, 0);
    }

    // Run method called automatically by the Thread start command.
    public void run() {
        // Grab the currently executing thread.
        Thread thisThread = Thread.currentThread();

        try {
            // Game loop orchestrating the game
            while (thisThread == gameThread) {
                long startTime = System.currentTimeMillis();

                this.repaint();
                this.serviceRepaints();

                long waitingTime = System.currentTimeMillis() - startTime;
                // wait needs the monitor of this. Frames are spaced to at least 50 ms plus a
                // further 20 ms; for example, a 30 ms repaint is followed by 20 + 20 ms of
                // waiting.
                synchronized (this) {
                    if (waitingTime < 50) {
                        wait(50 - waitingTime);
                    }

                    wait(20);
                }
                // Stop when the canvas is no longer shown
                if (!this.isShown()) {
                    stop();
                }
            }
        } // Stop the game when the game thread name is null.
        catch (InterruptedException e) {
            // Stop thread if interrupted.
        }
    }

    // Start the game by instantiating a new thread from the main game thread name.
    synchronized void start() {
        // Starting again replaces gameThread, so any earlier loop ends at its next check.
        gameThread = new Thread(this);
        gameThread.start();
    }

    // Stop the game by setting the game thread name to null.
    synchronized void stop() {
        gameThread = null;
        this.repaint();
        this.serviceRepaints();
    }
}
