/*
 * Load menu: lists the saved game slots found in the record store and, on Select, reads the chosen
 * slot through Store and starts that Board. The constructor tries the four fixed store names in
 * turn; each one that opens is appended and closed again, and each missing one throws and is
 * skipped, so the list keeps the order Game 1 to Game 4 without the gaps.
 */
package checkers;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Load extends List implements CommandListener {
    private CheckersMIDlet midlet;
    private Command commandOK;
    private Command commandBack;
    RecordStore re;
    RecordStore record;
    Board board;
    int noLoad = 0;
    String name = new String("Game");
    boolean single = false;
    /**
     * The Splash argument isn't kept.
     */
    public Load(CheckersMIDlet m, Splash s) {
        super("Load/Save", List.IMPLICIT);
        this.midlet = m;
        try{
        name = "Game 1";
        // Passing false means the store is not created; a missing slot raises
        // RecordStoreNotFoundException, a RecordStoreException, which is caught below.
        record = RecordStore.openRecordStore(name, false);
        append(name, null);
        record.closeRecordStore();
      } catch (RecordStoreException ex) {
      }
      try{
        name = "Game 2";
        record = RecordStore.openRecordStore(name, false);
        append(name, null);
        record.closeRecordStore();
      } catch (RecordStoreException ex) {
      }
      try{
        name = "Game 3";
        record = RecordStore.openRecordStore(name, false);
        append(name, null);
        record.closeRecordStore();
      } catch (RecordStoreException ex) {
      }
      try{
        name = "Game 4";
        record = RecordStore.openRecordStore(name, false);
        append(name, null);
        record.closeRecordStore();
      } catch (RecordStoreException ex) {
      }
        commandOK = new Command("Select", Command.SCREEN, 1);
        addCommand(commandOK);
        commandBack = new Command("Back", Command.BACK, 1);
        addCommand(commandBack);
        setCommandListener(this);
    }
    public void commandAction(Command c, Displayable s){
        if (c == commandOK) {
                // Selection is matched by text, so these names must match those probed above and
                // those Mode saves under.
                if(this.getString(this.getSelectedIndex()).equals("Game 1")){
                    Store game1 = new Store("Game 1");
                    board = game1.load();
                    // single becomes true when the slot's stored level isn't zero; this method
                    // never sets it back to false.
                    if(game1.level!=0)
                        single=true;
                    // startGame(Board) runs the loaded board on a new thread and makes it the
                    // current screen.
                    midlet.startGame(board);

                }
                if(this.getString(this.getSelectedIndex()).equals("Game 2")){
                    Store game2 = new Store("Game 2");
                    board = game2.load();
                    if(game2.level!=0)
                        single=true;
                    midlet.startGame(board);
                }
                if(this.getString(this.getSelectedIndex()).equals("Game 3")){
                    Store game3 = new Store("Game 3");
                    board = game3.load();
                    if(game3.level!=0)
                        single=true;
                    midlet.startGame(board);
                }
                if(this.getString(this.getSelectedIndex()).equals("Game 4")){
                    Store game4 = new Store("Game 4");
                    board = game4.load();
                    if(game4.level!=0)
                        single=true;
                    midlet.startGame(board);
                }
        }
		// Back goes to the main menu.
		if (c == commandBack) {
			midlet.startOpt();
        }
	}
}
