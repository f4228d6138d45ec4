/*
 * Serves quiz rows from the reproduction table and can copy the bundled reproduction.db asset onto
 * the device. copyFromAssets tests for an existing file by opening it at a fixed path; only when
 * that open fails does it let the helper create a file, close it, and overwrite it with the
 * asset's bytes. The getters query through AppUtils.queryDatabase with the public database field,
 * which a caller must assign before use since this class never does. Every getter returns an empty
 * string when no row has the given id.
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

public class ReproductionDatabase extends SQLiteOpenHelper {
	/**
	 * The connection the getters read; never set inside this class.
	 */
	public SQLiteDatabase database;
	public final Context context;

	/**
	 * Fixed absolute directory used for both the existence test and the copy output.
	 */
	private static final String DB_PATH = "/data/data/com.welrevio.sciencekoguide/databases/";
	private static final String FILE_NAME = "reproduction.db";

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void copyFromAssets() {
		/* Checks whether database exists in the device. */
		SQLiteDatabase sqlobj = null;
		boolean dbexists;
		try {
			// Opening fails with an SQLException subclass when the file is absent, which leaves
			// sqlobj null and marks the database as missing.
			sqlobj = SQLiteDatabase.openDatabase(DB_PATH + FILE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			sqlobj.setLocale(Locale.getDefault());
			// Sets version 1 on an existing file, the same value the constructor hands the helper.
			sqlobj.setVersion(1);
			sqlobj.setLockingEnabled(true);
		} catch (SQLException e) {
			Log.e("Sqlite", "Database not found");
		}
		if (sqlobj != null) {
			sqlobj.close();
		}
		// True only if the open above succeeded; that connection is closed before this point.
		dbexists = (sqlobj == null ? false : true);
		/*
		 * Database exists in the device or copies from the assets in device.
		 */
		if (!dbexists) {
			// Makes the helper create and open its database file, with the empty onCreate adding
			// nothing, then close releases it so the copy can overwrite it.
			this.getReadableDatabase();
			this.close();
			try {
				/*
				 * Opens the app's database file for writing.
				 */
				InputStream input = context.getAssets().open(FILE_NAME);
				FileOutputStream output = new FileOutputStream(DB_PATH + FILE_NAME);
				// Copies up to 1024 bytes per pass; a 1500-byte asset needs reads of 1024 and 476,
				// then read returns -1 and the loop exits.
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
				// Any IOException while opening the asset, creating the output or copying surfaces
				// as an Error with this message only; the underlying exception is dropped.
				throw new Error("Problem copying database file:");
			}
		}
	}

	public ReproductionDatabase(Context context) {
		// reproduction.db at version 1, matching the version copyFromAssets stores in an existing
		// file.
		super(context, "reproduction.db", null, 1);
		this.context = context;
	}

	/**
	 * Trims the answer, so " B" becomes "B"; the option getters return stored text untouched.
	 */
	public String getAnswer(int id) {
		String answer;
		Cursor cursor = AppUtils.queryDatabase("SELECT Answer FROM reproduction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			answer = cursor.getString(0).trim();
		else
			answer = "";
		cursor.close();
		return answer;
	}

	public String getOptionA(int id) {
		String optionA;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionA FROM reproduction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionA = (cursor.getString(0));
		else
			optionA = "";
		cursor.close();
		return optionA;
	}

	public String getOptionB(int id) {
		String optionB;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionB FROM reproduction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionB = (cursor.getString(0));
		else
			optionB = "";
		cursor.close();
		return optionB;
	}

	public String getOptionC(int id) {
		String optionC;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionC FROM reproduction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionC = (cursor.getString(0));
		else
			optionC = "";
		cursor.close();
		return optionC;
	}

	public String getOptionD(int id) {
		String optionD;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionD FROM reproduction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionD = (cursor.getString(0));
		else
			optionD = "";
		cursor.close();
		return optionD;
	}

	public String getQuestion(int id) {
		String question;
		Cursor cursor = AppUtils.queryDatabase("SELECT Question FROM reproduction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			question = (cursor.getString(0));
		else
			question = "";
		cursor.close();
		// Converts every literal "/n/r" into a newline and carriage return, so "Step1/n/rStep2"
		// appears on two lines.
		return question.replace("/n/r", "\n\r");
	}

	/**
	 * Empty, so the helper-created file holds no tables until the asset copy replaces it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
