/*
 * Fetches one quiz item at a time from the material table: a question, four options and an answer,
 * each chosen by the row's _id. Each getter sends a SELECT prefix, the id and an empty suffix to
 * AppUtils.queryDatabase along with the public database field, takes column 0 of the first row and
 * closes the cursor. The database field is never assigned here, so callers must set it before any
 * getter. A missing row gives an empty string, and question text has literal "/n/r" markers turned
 * into line breaks.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.AppUtils;

public class MaterialDatabase extends AssetDatabaseHelper {
	/**
	 * Shared by all getters; null until set from outside the class.
	 */
	public SQLiteDatabase database;
	public final Context context;

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public MaterialDatabase(Context context) {
		// Uses material.db at version 1; the empty callbacks below create no tables and perform no
		// upgrade themselves.
		super(context, "material.db", null, 1);
		this.context = context;
	}

	/**
	 * Trims surrounding whitespace from the answer only, so " C " becomes "C".
	 */
	public String getAnswer(int id) {
		String answer;
		Cursor cursor = AppUtils.queryDatabase("SELECT Answer FROM material WHERE _id = ", id, "", database, null);
		// moveToFirst is false when no row has this _id, which selects the empty-string branch.
		if (cursor.moveToFirst())
			answer = cursor.getString(0).trim();
		else
			answer = "";
		cursor.close();
		return answer;
	}

	public String getOptionA(int id) {
		String optionA;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionA FROM material WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionA = (cursor.getString(0));
		else
			optionA = "";
		cursor.close();
		return optionA;
	}

	public String getOptionB(int id) {
		String optionB;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionB FROM material WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionB = (cursor.getString(0));
		else
			optionB = "";
		cursor.close();
		return optionB;
	}

	public String getOptionC(int id) {
		String optionC;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionC FROM material WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionC = (cursor.getString(0));
		else
			optionC = "";
		cursor.close();
		return optionC;
	}

	public String getOptionD(int id) {
		String optionD;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionD FROM material WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionD = (cursor.getString(0));
		else
			optionD = "";
		cursor.close();
		return optionD;
	}

	public String getQuestion(int id) {
		String question;
		Cursor cursor = AppUtils.queryDatabase("SELECT Question FROM material WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			question = (cursor.getString(0));
		else
			question = "";
		cursor.close();
		// Swaps each literal four-character "/n/r" for a real newline and carriage return, so
		// "Which?/n/rPick one" shows as two lines; text without the marker is returned unchanged.
		return question.replace("/n/r", "\n\r");
	}
}
