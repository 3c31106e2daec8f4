package com.sensiblemobiles.RushOnRail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Keeps the scores in a record store, each record a long score and the player's name.
 */
public final class ScoreStore {
	private static final String STORE_NAME = "scores";

	/**
	 * GameCanvas hands in the main canvas; the store itself needs nothing from it.
	 */
	public ScoreStore(MainCanvas canvas) {
	}

	/**
	 * GameCanvas passes the name twice; the first is stored.
	 */
	public void addScore(long score, String name, String name2) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeLong(score);
			out.writeUTF(name);
			byte[] record = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			store.addRecord(record, 0, record.length);
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The stored scores as lines "name  score", best first.
	 */
	public String[] getScores() {
		long[] values = new long[0];
		String[] lines = new String[0];
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			int count = records.numRecords();
			values = new long[count];
			lines = new String[count];
			for (int n = 0; n < count; n++) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
				long score = in.readLong();
				String line = in.readUTF() + "  " + score;
				// Insertion sort, highest score first.
				int i = n;
				for (; i > 0 && values[i - 1] < score; i--) {
					values[i] = values[i - 1];
					lines[i] = lines[i - 1];
				}
				values[i] = score;
				lines[i] = line;
			}
			records.destroy();
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lines;
	}
}
