/*
 * Serves quiz rows from the propagation table and can put the bundled propagation.db asset in
 * place on the device. copyFromAssets first attempts to open the file at a fixed path; if that
 * fails it has the helper create a database file, closes it, then streams the asset's bytes over
 * the path. Lookups go through AppUtils.queryDatabase using the public database field, which this
 * class never assigns, so a caller must set it before any getter. Each getter returns an empty
 * string for an id with no row.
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

public class PropagationDatabase extends SQLiteOpenHelper {
	/**
	 * Connection the getters query; left for the caller to assign.
	 */
	public SQLiteDatabase database;
	public final Context context;

	/**
	 * Absolute location used both to test for an existing file and as the copy destination.
	 */
	private static final String DB_PATH = "/data/data/com.welrevio.sciencekoguide/databases/";
	private static final String FILE_NAME = "propagation.db";

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void copyFromAssets() {
		/* Checks whether database exists in the device. */
		SQLiteDatabase sqlobj = null;
		boolean dbexists;
		try {
			// A missing or unopenable file makes openDatabase throw an SQLException subclass, so
			// sqlobj stays null; that null decides whether to copy.
			sqlobj = SQLiteDatabase.openDatabase(DB_PATH + FILE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			sqlobj.setLocale(Locale.getDefault());
			// Writes version 1 into an existing file, matching the version passed to the helper in
			// the constructor.
			sqlobj.setVersion(1);
			sqlobj.setLockingEnabled(true);
		} catch (SQLException e) {
			Log.e("Sqlite", "Database not found");
		}
		if (sqlobj != null) {
			sqlobj.close();
		}
		// Counts the database as present only if it opened; it is already closed at this point.
		dbexists = (sqlobj == null ? false : true);
		/*
		 * Database exists in the device or copies from the assets in device.
		 */
		if (!dbexists) {
			// Asks the helper for a readable database so it creates its file, with onCreate doing
			// nothing, then closes it so the file is free to be overwritten.
			this.getReadableDatabase();
			this.close();
			try {
				/*
				 * Opens the app's database file for writing.
				 */
				InputStream input = context.getAssets().open(FILE_NAME);
				FileOutputStream output = new FileOutputStream(DB_PATH + FILE_NAME);
				// Bytes move in chunks of up to 1024; a 3000-byte asset is written as 1024, 1024
				// and 952, after which read returns -1.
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
				// IOException from the asset, the output file or the copy is turned into an Error
				// holding just this message; the cause is not attached.
				throw new Error("Problem copying database file:");
			}
		}
	}

	public PropagationDatabase(Context context) {
		// propagation.db at version 1, the number copyFromAssets also stores in an existing file.
		super(context, "propagation.db", null, 1);
		this.context = context;
	}

	/**
	 * The answer is trimmed, so " D " comes back as "D"; options and the question are left as
	 * stored.
	 */
	public String getAnswer(int id) {
		String answer;
		Cursor cursor = AppUtils.queryDatabase("SELECT Answer FROM propagation WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			answer = cursor.getString(0).trim();
		else
			answer = "";
		cursor.close();
		return answer;
	}

	public String getOptionA(int id) {
		String optionA;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionA FROM propagation WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionA = (cursor.getString(0));
		else
			optionA = "";
		cursor.close();
		return optionA;
	}

	public String getOptionB(int id) {
		String optionB;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionB FROM propagation WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionB = (cursor.getString(0));
		else
			optionB = "";
		cursor.close();
		return optionB;
	}

	public String getOptionC(int id) {
		String optionC;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionC FROM propagation WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionC = (cursor.getString(0));
		else
			optionC = "";
		cursor.close();
		return optionC;
	}

	public String getOptionD(int id) {
		String optionD;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionD FROM propagation WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionD = (cursor.getString(0));
		else
			optionD = "";
		cursor.close();
		return optionD;
	}

	public String getQuestion(int id) {
		String question;
		Cursor cursor = AppUtils.queryDatabase("SELECT Question FROM propagation WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			question = (cursor.getString(0));
		else
			question = "";
		cursor.close();
		// Replaces each literal "/n/r" with a newline and carriage return, so "Part1/n/rPart2"
		// displays on two lines.
		return question.replace("/n/r", "\n\r");
	}

	/**
	 * Empty, so a file created by the helper has no tables until the asset is copied over it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
