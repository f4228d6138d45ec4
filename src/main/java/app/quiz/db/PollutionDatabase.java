/*
 * Serves quiz rows from the pollution table and can install the prepackaged pollution.db asset
 * onto the device. copyFromAssets first tries to open the database file at a fixed absolute path;
 * only if that fails does it let the helper create a file, release it, and copy the asset's bytes
 * over that path. The getters never open anything themselves: each passes a SELECT prefix, the id
 * and an empty suffix to AppUtils.queryDatabase with the public database field, so that field must
 * be assigned to an open database before use. A missing row yields an empty string.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import app.util.AppUtils;

public class PollutionDatabase extends SQLiteOpenHelper {
	/**
	 * Connection read by the getters; nothing in this class assigns it.
	 */
	public SQLiteDatabase database;
	public final Context context;

	/**
	 * Fixed absolute directory; both the existence check and the copy target DB_PATH + FILE_NAME.
	 */
	private static final String DB_PATH = "/data/data/com.welrevio.sciencekoguide/databases/";
	private static final String FILE_NAME = "pollution.db";

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void copyFromAssets() {
		/* Checks whether database exists in the device. */
		SQLiteDatabase sqlobj = null;
		boolean dbexists;
		try {
			// If the file cannot be opened, SQLiteDatabase.openDatabase throws an SQLException
			// subclass, leaving sqlobj null, and that null is the only sign of a missing database
			// used below.
			sqlobj = SQLiteDatabase.openDatabase(DB_PATH + FILE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			sqlobj.setLocale(Locale.getDefault());
			// Stores version 1, the same number the constructor gives the helper.
			sqlobj.setVersion(1);
			sqlobj.setLockingEnabled(true);
		} catch (SQLException e) {
			Log.e("Sqlite", "Database not found");
		}
		if (sqlobj != null) {
			sqlobj.close();
		}
		// True only when the open above succeeded; the connection was already closed, so this
		// check holds nothing open.
		dbexists = (sqlobj == null ? false : true);
		/*
		 * Database exists in the device or copies from the assets in device.
		 */
		if (!dbexists) {
			// getReadableDatabase makes the helper create and open its database file, running the
			// empty onCreate for a new one; close then releases it before the copy writes over the
			// file.
			this.getReadableDatabase();
			this.close();
			try {
				/*
				 * Opens the app's database file for writing.
				 */
				InputStream input = context.getAssets().open(FILE_NAME);
				FileOutputStream output = new FileOutputStream(DB_PATH + FILE_NAME);
				// The asset is copied in 1024-byte chunks: a 2500-byte file takes reads of 1024,
				// 1024 and 452 bytes, then read returns -1 and the loop stops.
				byte[] data = new byte[1024];
				int read;
				while ((read = input.read(data)) > 0) {
					/*
					 * Writes the buffer to its corresponding place.
					 */
					output.write(data, 0, read);
				}
				output.flush();
				input.close();
				output.close();
			} catch (IOException e) {
				// Any IOException from opening the asset, creating the output file or copying is
				// rethrown as an Error that carries only this message, not the original exception.
				throw new Error("Problem copying database file:");
			}
		}
	}

	public PollutionDatabase(Context context) {
		// Uses pollution.db at version 1, the same version copyFromAssets writes into an existing
		// file.
		super(context, "pollution.db", null, 1);
		this.context = context;
	}

	/**
	 * Trims the answer, so " B " is returned as "B"; the options keep any whitespace.
	 */
	public String getAnswer(int id) {
		String answer;
		Cursor cursor = AppUtils.queryDatabase("SELECT Answer FROM pollution WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			answer = cursor.getString(0).trim();
		else
			answer = "";
		cursor.close();
		return answer;
	}

	public String getOptionA(int id) {
		String optionA;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionA FROM pollution WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionA = (cursor.getString(0));
		else
			optionA = "";
		cursor.close();
		return optionA;
	}

	public String getOptionB(int id) {
		String optionB;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionB FROM pollution WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionB = (cursor.getString(0));
		else
			optionB = "";
		cursor.close();
		return optionB;
	}

	public String getOptionC(int id) {
		String optionC;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionC FROM pollution WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionC = (cursor.getString(0));
		else
			optionC = "";
		cursor.close();
		return optionC;
	}

	public String getOptionD(int id) {
		String optionD;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionD FROM pollution WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionD = (cursor.getString(0));
		else
			optionD = "";
		cursor.close();
		return optionD;
	}

	public String getQuestion(int id) {
		String question;
		Cursor cursor = AppUtils.queryDatabase("SELECT Question FROM pollution WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			question = (cursor.getString(0));
		else
			question = "";
		cursor.close();
		// Each literal "/n/r" becomes a newline and carriage return, turning "Q1/n/rmore" into two
		// lines.
		return question.replace("/n/r", "\n\r");
	}

	/**
	 * Left empty, so a newly created file gets no tables; its content comes from the copied asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
