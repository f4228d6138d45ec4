/*
 * Reads quiz fields from the force table by _id, one column per call, using the public database
 * field. Each getter runs a one-column SELECT, reads the first row if one exists, and otherwise
 * returns an empty string. getAnswer also trims its value. database must hold an open connection
 * before the first getter call.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ForceDatabaseHelper extends AssetDatabaseHelper {

    public final Context context;
    /**
     * Shared connection for all six getters; it must be set before use.
     */
    public SQLiteDatabase database;

    public ForceDatabaseHelper(Context context) {
        // Passes the file name force.db and version 3 to the superclass.
        super(context, "force.db", null, 3);
        this.context = context;
    }

    /**
     * Empty: the force table must already be in the file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty: version changes leave the data as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String getQuestion(int id) {

        String selectQuery = "SELECT Question FROM force WHERE _id = " + id + "" ;
        // id 2 gives "SELECT Question FROM force WHERE _id = 2"; the int parameter keeps the
        // clause numeric.
        Cursor cursor = database.rawQuery(selectQuery, null);

        String question = "";

        if (cursor.moveToFirst()) {
            question = cursor.getString(0);
        }

        cursor.close();
        // Returned as stored, without newline substitution or trimming.
        return question ;
    }

    public String getOptionA(int id) {

        String selectQuery = "SELECT OptionA FROM force WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionA = "";

        if (cursor.moveToFirst()) {
            optionA = cursor.getString(0);
        }
        cursor.close();
        // OptionA untrimmed; "" when no row matches.
        return optionA ;
    }

    public String getOptionB(int id) {

        String selectQuery = "SELECT OptionB FROM force WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionB = "";

        if (cursor.moveToFirst()) {
            optionB = cursor.getString(0);
        }
        cursor.close();
        return optionB ;
    }

    public String getOptionC(int id) {

        String selectQuery = "SELECT OptionC FROM force WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionC = "";

        if (cursor.moveToFirst()) {
            optionC = cursor.getString(0);
        }
        cursor.close();
        // OptionC untrimmed; getOptionB and getOptionD work the same way.
        return optionC ;
    }

    public String getOptionD(int id) {

        String selectQuery = "SELECT OptionD FROM force WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionD = "";

        if (cursor.moveToFirst()) {
            optionD = cursor.getString(0);
        }
        cursor.close();
        return optionD ;
    }

    public String getAnswer(int id) {

        String selectQuery = "SELECT Answer FROM force WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String answer = "";

        if (cursor.moveToFirst()) {
            answer = cursor.getString(0);
        }
        cursor.close();
        // Surrounding whitespace is stripped, so " Newton" becomes "Newton"; a missing row gives
        // "".
        return answer.trim() ;
    }
}
