/*
 * Reads quiz fields from the electricity table by _id, one column per call, through the public
 * database field. Each getter builds a one-column SELECT, takes the first row if there is one, and
 * otherwise returns an empty string. Only getAnswer trims its result. database has to hold an open
 * connection before any getter runs, because each getter calls rawQuery on it.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ElectricityDatabaseHelper extends AssetDatabaseHelper {

    public final Context context;
    /**
     * Connection all six getters query; it must be non-null before any of them is called.
     */
    public SQLiteDatabase database;

    public ElectricityDatabaseHelper(Context context) {
        // Passes the file name electricity.db and version 3 to the superclass.
        super(context, "electricity.db", null, 3);
        this.context = context;
    }

    /**
     * Empty: the electricity table must already exist in the file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty: moving to version 3 changes nothing here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String getQuestion(int id) {

        String selectQuery = "SELECT Question FROM electricity WHERE _id = " + id + "" ;
        // id 4 gives "SELECT Question FROM electricity WHERE _id = 4"; with no such row the result
        // stays "".
        Cursor cursor = database.rawQuery(selectQuery, null);

        String question = "";

        if (cursor.moveToFirst()) {
            question = cursor.getString(0);
        }

        cursor.close();
        // Returned as stored, with no newline substitution and no trimming.
        return question ;
    }

    public String getOptionA(int id) {

        String selectQuery = "SELECT OptionA FROM electricity WHERE _id = " + id + "" ;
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

        String selectQuery = "SELECT OptionB FROM electricity WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionB = "";

        if (cursor.moveToFirst()) {
            optionB = cursor.getString(0);
        }
        cursor.close();
        return optionB ;
    }

    public String getOptionC(int id) {

        String selectQuery = "SELECT OptionC FROM electricity WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionC = "";

        if (cursor.moveToFirst()) {
            optionC = cursor.getString(0);
        }
        cursor.close();
        // Same pattern for OptionC; getOptionB and getOptionD differ only in the column.
        return optionC ;
    }

    public String getOptionD(int id) {

        String selectQuery = "SELECT OptionD FROM electricity WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionD = "";

        if (cursor.moveToFirst()) {
            optionD = cursor.getString(0);
        }
        cursor.close();
        return optionD ;
    }

    public String getAnswer(int id) {

        String selectQuery = "SELECT Answer FROM electricity WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String answer = "";

        if (cursor.moveToFirst()) {
            answer = cursor.getString(0);
        }
        cursor.close();
        // Trimming drops surrounding whitespace, so "Ohm " becomes "Ohm".
        return answer.trim() ;
    }
}
