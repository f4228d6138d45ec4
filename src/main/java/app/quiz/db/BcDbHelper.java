/*
 * Looks up one quiz item at a time in the bc table, keyed by _id. It returns the question, options
 * A to D, or the answer. The base AssetDatabaseHelper gets the name bc.db and version 1. Every
 * getter passes its column name to a private reader that returns the first cell of the first row,
 * or "" when the id matches nothing.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.AppUtils;

public class BcDbHelper extends AssetDatabaseHelper {

    public final Context context;
    /**
     * Read by both query helpers, so it must be an open database before any getter runs.
     */
    public SQLiteDatabase database;

    public BcDbHelper(Context context) {
        super(context, "bc.db", null, 1);
        this.context = context;
    }

    //query text return function
    private String queryDatabaseReturnText(String columnName, int id) {
        String text = "";
        Cursor cur = AppUtils.queryDatabase("SELECT " + columnName + " FROM bc WHERE _id = ", id, "", database, null);

        // A missing row leaves text as "", so callers get an empty string for an unknown id.
        if (cur.moveToFirst()) {
            text = cur.getString(0);
        }

        cur.close();
        return text;
    }

    //query answer return function
    private String queryDatabaseReturnAnswer(String columnName, int id) {
        String answer = "";
        Cursor cur = AppUtils.queryDatabase("SELECT " + columnName + " FROM bc WHERE _id = ", id, "", database, null);

        if (cur.moveToFirst()) {
            // Surrounding whitespace is dropped, so " C " becomes "C".
            answer = cur.getString(0).trim(); //removing the whitespace from the answer read by sqlite
        }

        cur.close();
        return answer;
    }

    //get questions
    public String getQuestion(int id) {
        String question = queryDatabaseReturnText("Question" + "", id);
        // Stored questions mark line breaks with the literal /n/r; "A/n/rB" is returned with a
        // real break between A and B.
        return question.replace("/n/r", "\n\r"); //show multi-line questions
    }

    //get options
    public String getOptionA(int id) {
        return queryDatabaseReturnText("OptionA" + "", id);
    }

    public String getOptionB(int id) {
        return queryDatabaseReturnText("OptionB" + "", id);
    }

    public String getOptionC(int id) {
        return queryDatabaseReturnText("OptionC" + "", id);
    }

    public String getOptionD(int id) {
        return queryDatabaseReturnText("OptionD" + "", id);
    }

    //get correct answer for the question
    public String getAnswer(int id) {
        return queryDatabaseReturnAnswer("Answer" + "", id);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty, so a version change never alters the stored tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
