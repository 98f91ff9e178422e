package checkers;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the hand image over one square of an 8 by 8 board laid out between two corners.
 */
public class Cursor {
  Graphics graphics; // object for drawing
  int i,j;
  int x1, y1; // the top left corner of the chessboard
  int x2, y2; // the lower right corner of the chessboard
  int cur_i,cur_j;
  Image img; // hand image;

  public Cursor() {
      // If the image cannot load, img stays null and moveTo draws nothing useful.
      try{img = Image.createImage("/hand.png");
      }catch(Exception e){}
  }
  public void setGraphics(Graphics g) {
    graphics = g;
    graphics.setColor(255, 255, 255); // sets the drawing color
  }
  /**
   * Points to draw a chessboard
   * @param _x1 int top left corner x
   * @param _y1 int top left corner y
   * @param _x2 int lower right corner x
   * @param _y2 int lower right corner y
   */
  public void setDimensions(int _x1, int _y1, int _x2, int _y2) {
    x1 = _x1;
    x2 = _x2;
    y1 = _y1;
    y2 = _y2;
  }

  public void moveTo(int _i, int _j) {
    // Square size is a whole eighth of the board span, e.g. a span of 170 gives 21, leaving 2
    // pixels unused.
    int lx = (x2 - x1) / 8; // length slab
    int ly = (y2 - y1) / 8; // slats width
    // Column j picks x and row i picks y.
    int cx = x1 + _j * lx;
    int cy = y1 + _i * ly;
    graphics.drawImage(img,cx,cy,0);
  }
}
