/*
 * Fetches quiz content from the pressure table one column per call: the question, options A to D
 * or the answer, chosen by the row's _id. Every getter sends a SELECT prefix, the id and an empty
 * suffix to AppUtils.queryDatabase with the public database field, reads column 0 of the first
 * row, then closes the cursor. That field is not set anywhere in this class, so a caller must
 * assign it before the first lookup. An id with no row returns an empty string.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.AppUtils;

public class PressureDatabase extends AssetDatabaseHelper {
	/**
	 * Database queried by all getters; the caller is responsible for assigning it.
	 */
	public SQLiteDatabase database;
	public final Context context;

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public PressureDatabase(Context context) {
		// Hands pressure.db and version 3 to AssetDatabaseHelper; the empty callbacks above add no
		// schema or migration.
		super(context, "pressure.db", null, 3);
		this.context = context;
	}

	/**
	 * Only this getter trims, so a stored " C" comes back as "C".
	 */
	public String getAnswer(int id) {
		String answer;
		Cursor cursor = AppUtils.queryDatabase("SELECT Answer FROM pressure WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			answer = cursor.getString(0).trim();
		else
			answer = "";
		// Closed on both branches so repeated lookups do not accumulate open cursors.
		cursor.close();
		return answer;
	}

	public String getOptionA(int id) {
		String optionA;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionA FROM pressure WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionA = (cursor.getString(0));
		else
			optionA = "";
		cursor.close();
		return optionA;
	}

	public String getOptionB(int id) {
		String optionB;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionB FROM pressure WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionB = (cursor.getString(0));
		else
			optionB = "";
		cursor.close();
		return optionB;
	}

	public String getOptionC(int id) {
		String optionC;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionC FROM pressure WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionC = (cursor.getString(0));
		else
			optionC = "";
		cursor.close();
		return optionC;
	}

	public String getOptionD(int id) {
		String optionD;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionD FROM pressure WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionD = (cursor.getString(0));
		else
			optionD = "";
		cursor.close();
		return optionD;
	}

	/**
	 * The question text is returned exactly as stored, with no "/n/r" expansion.
	 */
	public String getQuestion(int id) {
		String question;
		Cursor cursor = AppUtils.queryDatabase("SELECT Question FROM pressure WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			question = (cursor.getString(0));
		else
			question = "";
		cursor.close();
		return question;
	}
}
