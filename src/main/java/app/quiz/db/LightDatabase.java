/*
 * Fetches one quiz item at a time from the light table: a question, four options and an answer,
 * each looked up by the row's _id. Every getter passes a SELECT prefix, the id and an empty suffix
 * to AppUtils.queryDatabase, together with the public database field, reads column 0 of the first
 * row, closes the cursor and returns the text. Nothing in this class assigns that field, so a
 * caller must set it to an open database before any getter runs. An id with no matching row yields
 * an empty string.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.AppUtils;

public class LightDatabase extends AssetDatabaseHelper {
	public final Context context;
	/**
	 * Connection read by every getter; it stays null until a caller assigns it.
	 */
	public SQLiteDatabase database;

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public LightDatabase(Context context) {
		// Hands the file name light.db and version 3 to AssetDatabaseHelper; the empty onCreate
		// and onUpgrade below add no tables and run no migration of their own.
		super(context, "light.db", null, 3);
		this.context = context;
	}

	/**
	 * Only the answer is trimmed, so a stored " B " comes back as "B"; the option and question
	 * getters return text exactly as stored.
	 */
	public String getAnswer(int id) {
		String answer;
		Cursor cursor = AppUtils.queryDatabase("SELECT Answer FROM light WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			answer = cursor.getString(0).trim();
		else
			answer = "";
		// Closed on both branches before returning, so no cursor stays open after a call.
		cursor.close();
		return answer;
	}

	public String getOptionA(int id) {
		String optionA;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionA FROM light WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionA = (cursor.getString(0));
		else
			optionA = "";
		cursor.close();
		return optionA;
	}

	public String getOptionB(int id) {
		String optionB;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionB FROM light WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionB = (cursor.getString(0));
		else
			optionB = "";
		cursor.close();
		return optionB;
	}

	public String getOptionC(int id) {
		String optionC;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionC FROM light WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionC = (cursor.getString(0));
		else
			optionC = "";
		cursor.close();
		return optionC;
	}

	public String getOptionD(int id) {
		String optionD;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionD FROM light WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionD = (cursor.getString(0));
		else
			optionD = "";
		cursor.close();
		return optionD;
	}

	/**
	 * The question is returned unchanged; unlike most sibling tables, no "/n/r" replacement is
	 * applied here.
	 */
	public String getQuestion(int id) {
		String question;
		Cursor cursor = AppUtils.queryDatabase("SELECT Question FROM light WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			question = (cursor.getString(0));
		else
			question = "";
		cursor.close();
		return question;
	}
}
