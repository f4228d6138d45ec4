/*
 * Serves quiz text from a prebuilt SQLite file, heredity.db. copyDatabaseIfMissing probes a
 * hard-coded path in the app's databases folder and copies the bundled asset there only when
 * opening that path fails. The getters then run one-column SELECTs on the heredity table through
 * the public database field. That field must hold an open connection before any getter is called,
 * or the getter throws NullPointerException.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class HeredityDatabaseHelper extends SQLiteOpenHelper {

    public final Context context;
    /**
     * Shared connection read by every getter; it must be open before the first getter call.
     */
    public SQLiteDatabase database;

    public HeredityDatabaseHelper(Context context) {
        // Version 1 is the same value copyDatabaseIfMissing writes into a file it finds already
        // present.
        super(context, "heredity.db", null, 1);
        this.context = context;
    }

    /**
     * Creates an empty database on the system and rewrites it with your own
     * database. Only copies database if not available in system
     */
    public void copyDatabaseIfMissing() {

        // Stays null when opening fails, and that null is the only signal that a copy is needed.
        SQLiteDatabase checkDB = null;

        try {
            checkDB = SQLiteDatabase.openDatabase(
                    "/data/data/com.welrevio.sciencekoguide/databases/heredity.db", null,
                    SQLiteDatabase.OPEN_READWRITE);
            // Only reached when the file opened. Writing version 1 makes the stored version match
            // the one given to super.
            checkDB.setLocale(Locale.getDefault());
            checkDB.setVersion(1);
            checkDB.setLockingEnabled(true);

        } catch (SQLException e) {
            Log.e("Sqlite", "Database not found");

        }
        if (checkDB != null) {
            checkDB.close();
        }
        final boolean exist = checkDB != null;

        if (!exist) {
            // getReadableDatabase has the helper create an empty heredity.db and its folder so the
            // output stream can open a file there. close frees that handle before the copy
            // overwrites it.
            getReadableDatabase();
            close();
            try {
                InputStream myInput = context.getAssets().open("heredity.db");
                OutputStream myOutput = new FileOutputStream(
                        "/data/data/com.welrevio.sciencekoguide/databases/heredity.db");
                // transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // Moves up to 1024 bytes per pass until read returns -1 at the end of the asset.
                // For example, a 3,000-byte asset takes writes of 1024, 1024 and 952 bytes.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // Close the streams
                myOutput.flush();
                myInput.close();
                myOutput.close();

            } catch (IOException e) {
                // An IOException is turned into an unchecked Error.
                throw new Error("Problem copying database file:");
            }
        }
    }

    /**
     * Empty: the heredity table has to come with the copied file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty: a version change alters nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String getQuestion(int id) {

        String selectQuery = "SELECT Question FROM heredity WHERE _id = " + id + "" ;
        // id 3 gives "SELECT Question FROM heredity WHERE _id = 3".
        Cursor cursor = database.rawQuery(selectQuery, null);

        String question = "";

        // No row for this id leaves the result as "".
        if (cursor.moveToFirst()) {
            question = cursor.getString(0);
        }

        // Converts the literal characters /n/r into a newline and carriage return, so
        // "Dominant/n/rtrait" spans two lines.
        question = question.replace("/n/r", "\n\r");
        cursor.close();
        return question ;
    }

    public String getOptionA(int id) {

        String selectQuery = "SELECT OptionA FROM heredity WHERE _id = " + id + "" ;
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

        String selectQuery = "SELECT OptionB FROM heredity WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionB = "";

        if (cursor.moveToFirst()) {
            optionB = cursor.getString(0);
        }
        cursor.close();
        // OptionB as stored; "" for an unknown id.
        return optionB ;
    }

    public String getOptionC(int id) {

        String selectQuery = "SELECT OptionC FROM heredity WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionC = "";

        if (cursor.moveToFirst()) {
            optionC = cursor.getString(0);
        }
        cursor.close();
        // OptionC as stored; "" for an unknown id.
        return optionC ;
    }

    public String getOptionD(int id) {

        String selectQuery = "SELECT OptionD FROM heredity WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionD = "";

        if (cursor.moveToFirst()) {
            optionD = cursor.getString(0);
        }
        cursor.close();
        // OptionD as stored; "" for an unknown id.
        return optionD ;
    }

    public String getAnswer(int id) {

        String selectQuery = "SELECT Answer FROM heredity WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String answer = "";

        if (cursor.moveToFirst()) {
            answer = cursor.getString(0);
        }
        cursor.close();
        // trim strips surrounding whitespace, so " Allele " becomes "Allele"; a missing row still
        // gives "".
        return answer.trim() ;
    }
}
