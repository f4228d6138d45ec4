/*
 * Looks up quiz rows in the nervous table by _id and returns one column per call: the question,
 * one of four options, or the answer. Each getter hands a SELECT prefix, the id and an empty
 * suffix to AppUtils.queryDatabase with the public database field, reads column 0 of the first row
 * and closes the cursor. The field is not assigned anywhere in this class, so it has to be set by
 * the caller first. No matching row means an empty string, and question text gets its "/n/r"
 * markers replaced by line breaks.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.AppUtils;

public class NervousDatabase extends AssetDatabaseHelper {
	/**
	 * Open database used by every getter; null until assigned externally.
	 */
	public SQLiteDatabase database;
	public final Context context;

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public NervousDatabase(Context context) {
		// Opens nervous.db at version 1 through AssetDatabaseHelper; the empty callbacks do no
		// schema work.
		super(context, "nervous.db", null, 1);
		this.context = context;
	}

	public String getAnswer(int id) {
		String answer;
		// id is the _id of the row, appended to the query text.
		Cursor cursor = AppUtils.queryDatabase("SELECT Answer FROM nervous WHERE _id = ", id, "", database, null);
		// When the cursor is empty the answer falls back to "", otherwise the stored value is
		// trimmed, turning " D " into "D".
		if (cursor.moveToFirst())
			answer = cursor.getString(0).trim();
		else
			answer = "";
		cursor.close();
		return answer;
	}

	public String getOptionA(int id) {
		// Same lookup pattern as getAnswer, but the option text is returned without trimming.
		String q;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionA FROM nervous WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			q = (cursor.getString(0));
		else
			q = "";
		cursor.close();
		return q;
	}

	public String getOptionB(int id) {
		String q;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionB FROM nervous WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			q = (cursor.getString(0));
		else
			q = "";
		cursor.close();
		return q;
	}

	public String getOptionC(int id) {
		String q;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionC FROM nervous WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			q = (cursor.getString(0));
		else
			q = "";
		cursor.close();
		return q;
	}

	public String getOptionD(int id) {
		String q;
		Cursor cursor = AppUtils.queryDatabase("SELECT OptionD FROM nervous WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			q = (cursor.getString(0));
		else
			q = "";
		cursor.close();
		return q;
	}

	public String getQuestion(int id) {
		String q;
		Cursor cursor = AppUtils.queryDatabase("SELECT Question FROM nervous WHERE _id = ", id, "", database, null);
		if (cursor.moveToFirst())
			q = (cursor.getString(0));
		else
			q = "";
		cursor.close();
		// Turns each literal "/n/r" into a newline and carriage return, so a stored "A/n/rB"
		// prints on two lines.
		return q.replace("/n/r", "\n\r");
	}
}
