/*
 * Returns the question, options A to D and the answer for one row of the classification table,
 * selected by _id. The base AssetDatabaseHelper receives the name classification.db and version 3.
 * Each getter hands its column to one of two private readers, which take column 0 of the first row
 * and fall back to "" when the id has no row.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.AppUtils;

public class ClassificationDbHelper extends AssetDatabaseHelper {

    public final Context context;
    /**
     * Every getter reads through this field, so it must already be an open database.
     */
    public SQLiteDatabase database;

    public ClassificationDbHelper(Context context) {
        super(context, "classification.db", null, 3);
        this.context = context;
    }

    //query text return function
    private String queryDatabaseReturnText(String columnName, int id) {
        String text = "";
        Cursor cur = AppUtils.queryDatabase("SELECT " + columnName + " FROM classification WHERE _id = ", id, "", database, null);

        // If no row matches, the empty default is returned.
        if (cur.moveToFirst()) {
            text = cur.getString(0);
        }

        cur.close();
        return text;
    }

    //query answer return function
    private String queryDatabaseReturnAnswer(String columnName, int id) {
        String answer = "";
        Cursor cur = AppUtils.queryDatabase("SELECT " + columnName + " FROM classification WHERE _id = ", id, "", database, null);

        if (cur.moveToFirst()) {
            // The answer is trimmed, so " D " is returned as "D".
            answer = cur.getString(0).trim(); //removing the whitespace from the answer read by sqlite
        }

        cur.close();
        return answer;
    }

    //get questions
    public String getQuestion(int id) {
        // Unlike the other quiz helpers, this returns the text as stored, with no /n/r
        // replacement, so a literal /n/r would show as those characters.
        return queryDatabaseReturnText("Question" + "", id);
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
     * Left empty, so the version passed above causes no schema change here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
