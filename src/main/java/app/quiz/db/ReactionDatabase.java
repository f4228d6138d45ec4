/*
 * Reads quiz content from the reaction table, one column per call: the question, one of four
 * options, or the answer, chosen by the row's _id. Each getter hands a SELECT prefix, the id and
 * an empty suffix to AppUtils.queryDatabase with the public database field, takes column 0 of the
 * first row and closes the cursor. The field is never assigned here, so the caller must set it
 * before the first getter. A missing row yields an empty string, and questions get "/n/r" markers
 * expanded into line breaks.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.AppUtils;

public class ReactionDatabase extends AssetDatabaseHelper {
	/**
	 * Open database used by every getter; null until assigned from outside.
	 */
	public SQLiteDatabase database;
	public final Context context;

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ReactionDatabase(Context context) {
		// Passes reaction.db with version 6 to AssetDatabaseHelper; the empty callbacks above
		// contribute no tables or upgrade steps.
		super(context, "reaction.db", null, 6);
		this.context = context;
	}

	/**
	 * Trims the stored answer, turning " A " into "A"; no other getter trims.
	 */
	public String getAnswer(int id) {
		String answer;
		Cursor cursor = AppUtils.queryDatabase("SELECT Answer FROM reaction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			answer = cursor.getString(0).trim();
		else
			answer = "";
		// Runs on both branches, so no cursor stays open after the call returns.
		cursor.close();
		return answer;
	}

	public String getOptionA(int id) {
		String optionA;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionA FROM reaction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionA = (cursor.getString(0));
		else
			optionA = "";
		cursor.close();
		return optionA;
	}

	public String getOptionB(int id) {
		String optionB;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionB FROM reaction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionB = (cursor.getString(0));
		else
			optionB = "";
		cursor.close();
		return optionB;
	}

	public String getOptionC(int id) {
		String optionC;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionC FROM reaction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionC = (cursor.getString(0));
		else
			optionC = "";
		cursor.close();
		return optionC;
	}

	public String getOptionD(int id) {
		String optionD;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionD FROM reaction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			optionD = (cursor.getString(0));
		else
			optionD = "";
		cursor.close();
		return optionD;
	}

	public String getQuestion(int id) {
		String question;
		Cursor cursor = AppUtils.queryDatabase("SELECT Question FROM reaction WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			question = (cursor.getString(0));
		else
			question = "";
		cursor.close();
		// Each literal "/n/r" becomes a newline followed by a carriage return; "First/n/rSecond"
		// therefore shows as two lines.
		return question.replace("/n/r", "\n\r");
	}
}
