/*
 * Saves and restores one checkers game in a MIDP record store named by `name`. `save` writes the
 * level, side to move, player mode, status text and two 32-entry boards into a single record.
 * `load` reads them back in the same order and copies them into `Board.instance`, or into a new
 * `Board` when there is none. `isLoad` checks whether any of four fixed slot names already has a
 * store.
 */
package checkers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Store {
	private RecordStore record = null;
	int s_moves, s_status;
	int[] s_A;
	int level = 0;
	int noLoad = 0;
	String name;
	/**
	 * Holds the last slot name `isLoad` probed.
	 */
	String nameL;

	public Store(String name) {
		this.name = name;
	}

	public Store() {
	}

	public Board load() {
		boolean whiteMoves = false;
		boolean singlePlayer = false;
		int[] board = new int[32];
		int[] drawnBoard = new int[32];
		String status = new String();
		try {
			// Opening with create set to true makes an empty store when none exists, so
			// `getRecord(1)` fails there and the defaults above are used.
			record = RecordStore.openRecordStore(name, true);
			ByteArrayInputStream bais = new ByteArrayInputStream(
					record.getRecord(1));
			DataInputStream inputStream = new DataInputStream(bais);
			try {
				// `level` is a field, so a failed read leaves it holding its earlier value rather
				// than zero.
				level = inputStream.readInt();
				whiteMoves = inputStream.readBoolean();
				singlePlayer = inputStream.readBoolean();
				// The status text is length-prefixed and decoded with the default charset,
				// mirroring `getBytes` in `save`.
				int len = inputStream.readInt();
				byte[] statusBytes = new byte[len];
				inputStream.read(statusBytes, 0, len);
				status = new String(statusBytes);
				board = new int[32];
				for (int j = 0; j < 32; j++) {
					board[j] = inputStream.readInt();
				}
				for (int j = 0; j < 32; j++) {
					drawnBoard[j] = inputStream.readInt();
				}
			} catch (EOFException eofe) {
				System.out.println(eofe);
				eofe.printStackTrace();
			}
		} catch (RecordStoreException rse) {
			System.out.println(rse);
			rse.printStackTrace();
		} catch (IOException ioe) {
			System.out.println(ioe);
			ioe.printStackTrace();
		} finally {
			// Closed however the read ended, so a missing record or short data leave no store open.
			try {
				if (record != null) {
					record.closeRecordStore();
				}
			} catch (RecordStoreException rse) {
			}
		}

		// Reusing the existing board makes the load update the live game instead of a copy.
		Board b = Board.instance;
		if (b == null) {
			b = new Board(1, false, 1, board);
		}

		for (int k = 0; k < 32; k++) {
			b.drawnBoard[k] = drawnBoard[k];
		}
		b.setBoard(board);
		b.gameLevel = level;
		b.singlePlayer = singlePlayer;
		b.showGameStatus(status);
		b.whiteMoves = whiteMoves;
		// A loaded game is always treated as still in play.
		b.gameOver = false;
		return b;
	}

	public void save(int[] board, int[] drawnBoard, boolean whiteMoves,
			boolean singlePlayer, String status, int _level) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream outputStream = new DataOutputStream(baos);
		try {
			outputStream.writeInt(_level);
			outputStream.writeBoolean(whiteMoves);
			outputStream.writeBoolean(singlePlayer);
			byte[] b = status.getBytes();
			outputStream.writeInt(b.length);
			outputStream.write(b);
			for (int j = 0; j < 32; j++) {
				outputStream.writeInt(board[j]);
			}
			for (int j = 0; j < 32; j++) {
				outputStream.writeInt(drawnBoard[j]);
			}
		} catch (IOException ioe) {
			System.out.println("Error " + ioe);
		}
		byte[] b = baos.toByteArray();
		try {
			// Opening with create first makes sure the store exists, because `deleteRecordStore`
			// throws on a missing name; recreating it empty puts the new data at record 1, which
			// `load` reads.
			record = RecordStore.openRecordStore(name, true);
			record.closeRecordStore();
			RecordStore.deleteRecordStore(name);
			record = RecordStore.openRecordStore(name, true);
			record.addRecord(b, 0, b.length);
			record.closeRecordStore();
		} catch (RecordStoreException rse) {
			System.out.println("Error :" + rse);
		}
	}

	/**
	 * Counts the slots "Game 1" to "Game 4" that cannot be opened; true when at least one exists.
	 * Each call counts afresh.
	 */
	public boolean isLoad() {
		noLoad = 0;
		try {
			nameL = "Game 1";
			record = RecordStore.openRecordStore(nameL, false);
			record.closeRecordStore();
		} catch (RecordStoreException rse) {
			noLoad++;
		}

		try {
			nameL = "Game 2";
			record = RecordStore.openRecordStore(nameL, false);
			record.closeRecordStore();
		} catch (RecordStoreException rse) {
			noLoad++;
		}

		try {
			nameL = "Game 3";
			record = RecordStore.openRecordStore(nameL, false);
			record.closeRecordStore();
		} catch (RecordStoreException rse) {
			noLoad++;
		}

		try {
			nameL = "Game 4";
			record = RecordStore.openRecordStore(nameL, false);
			record.closeRecordStore();
		} catch (RecordStoreException rse) {
			noLoad++;
		}

		// If only "Game 2" exists, `noLoad` ends at 3 and this returns true.
		return noLoad < 4;
	}
}
