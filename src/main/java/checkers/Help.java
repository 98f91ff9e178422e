/*
 * Help screen: the instruction lines are drawn into an off-screen image, which is then shown on a
 * Form; any command returns to the main menu.
 */
package checkers;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Help extends Form implements CommandListener {

    private final CheckersMIDlet midlet;
    /**
     * Shared by all instances; its height sets the line spacing and the image height.
     */
    private static final Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    /**
     *
     * @param midlet The owning MIDlet
     */
    public Help(CheckersMIDlet midlet){
        super("Help");
        this.midlet = midlet;

        String s;
        try{
            final int SIZE = 8  ;
            // Width is 8*22+2 = 178 pixels; the height leaves room for eight font lines plus the
            // 8-pixel top offset, though seven lines are drawn, the last at height*6+8.
            Image image = Image.createImage(SIZE*22+2, font.getHeight() * 8 + 8);
            Graphics g = image.getGraphics();
            g.setColor(0x95, 0x17, 0x17);
            g.setFont(font);
        s = "Use joystick to move ";

            // Each line sits one font height below the previous one.
            g.drawString(s, 0, font.getHeight() * 0 + 8, Graphics.TOP | Graphics.LEFT);
        s = "the cursor on the screen;";

            g.drawString(s, 0, font.getHeight() * 1 + 8, Graphics.TOP | Graphics.LEFT);
        s = "\"5\" - Select square";

            g.drawString(s, 0, font.getHeight() * 2 + 8, Graphics.TOP | Graphics.LEFT);
        s = "The selected piece is marked";

            g.drawString(s, 0, font.getHeight() * 3 + 8, Graphics.TOP | Graphics.LEFT);
        s = "by a red square";

            g.drawString(s, 0, font.getHeight() * 4 + 8, Graphics.TOP | Graphics.LEFT);
        s = "If you make an invalid move";

            g.drawString(s, 0, font.getHeight() * 5 + 8, Graphics.TOP | Graphics.LEFT);
        s = "The piece is deselected";

            g.drawString(s, 0, font.getHeight() * 6 + 8, Graphics.TOP | Graphics.LEFT);

            // Makes an immutable copy of the drawn image, and the Form receives that copy.
            image = Image.createImage(image);

            append(image);
    }catch(Exception i) {i.printStackTrace();}
        // Added outside the try, so Back still exists if drawing fails and the form has no image.
        addCommand( new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }
    /**
     * Returns to the main menu
     * @param cmd Send Command
     * @param s  Send Displayable
     */
    public void commandAction(Command cmd, Displayable s) {
    // Back is the only command added, so any command lands here.
    midlet.startOpt();
  }
}
