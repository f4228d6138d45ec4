/*
 * Reads quiz fields from the gas table by _id through the public database field, which must be
 * open before any getter runs. Each getter issues a one-column SELECT and returns the first row's
 * value, or an empty string when the id matches nothing. getQuestion converts literal /n/r markers
 * into line breaks, and getAnswer trims.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GasDatabaseHelper extends AssetDatabaseHelper {

    public final Context context;
    /**
     * Connection all getters query; it must be non-null before the first call.
     */
    public SQLiteDatabase database;

    public GasDatabaseHelper(Context context) {
        // Passes the file name gas.db and version 1 to the superclass.
        super(context, "gas.db", null, 1);
        this.context = context;
    }

    /**
     * Empty: the gas table must exist in the file already.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty: nothing runs on a version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String getQuestion(int id) {

        String selectQuery = "SELECT Question FROM gas WHERE _id = " + id + "" ;
        // id 5 gives "SELECT Question FROM gas WHERE _id = 5".
        Cursor cursor = database.rawQuery(selectQuery, null);

        String question = "";

        if (cursor.moveToFirst()) {
            question = cursor.getString(0);
        }

        // The literal text /n/r becomes a newline plus carriage return, so "Boyle/n/rlaw" prints
        // on two lines; on a missing row "" passes through unchanged.
        question = question.replace("/n/r", "\n\r");
        cursor.close();
        return question ;
    }

    public String getOptionA(int id) {

        String selectQuery = "SELECT OptionA FROM gas WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionA = "";

        if (cursor.moveToFirst()) {
            optionA = cursor.getString(0);
        }
        cursor.close();
        // OptionA as stored; "" for an unknown id.
        return optionA ;
    }

    public String getOptionB(int id) {

        String selectQuery = "SELECT OptionB FROM gas WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionB = "";

        if (cursor.moveToFirst()) {
            optionB = cursor.getString(0);
        }
        cursor.close();
        return optionB ;
    }

    public String getOptionC(int id) {

        String selectQuery = "SELECT OptionC FROM gas WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionC = "";

        if (cursor.moveToFirst()) {
            optionC = cursor.getString(0);
        }
        cursor.close();
        // OptionC as stored; getOptionB and getOptionD differ only in the column.
        return optionC ;
    }

    public String getOptionD(int id) {

        String selectQuery = "SELECT OptionD FROM gas WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionD = "";

        if (cursor.moveToFirst()) {
            optionD = cursor.getString(0);
        }
        cursor.close();
        return optionD ;
    }

    public String getAnswer(int id) {

        String selectQuery = "SELECT Answer FROM gas WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String answer = "";

        if (cursor.moveToFirst()) {
            answer = cursor.getString(0);
        }
        cursor.close();
        // trim strips surrounding whitespace, so "Argon " becomes "Argon".
        return answer.trim() ;
    }
}
