/*
 * Holds a width and height; the no-argument form sets both to zero.
 */
package checkers;

public class Dimension {
    int height;
    int width;
    public Dimension() {
        this.width=0;
        this.height=0;
    }
    public Dimension(int w, int h) {
        this.height=h;
        this.width=w;
    }
}
