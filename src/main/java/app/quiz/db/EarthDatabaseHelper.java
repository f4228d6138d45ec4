/*
 * Serves quiz text from a prebuilt SQLite file, earth.db, one column per call.
 * copyDatabaseIfMissing probes a hard-coded path in the app's databases folder and copies the
 * bundled asset there only when opening that path fails. openDatabase then opens the same path
 * read-write into the shared database field, and each getter runs a one-column SELECT on the earth
 * table by _id. The calls must come in that order, because every getter dereferences database,
 * which stays null until openDatabase runs.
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

public class EarthDatabaseHelper extends SQLiteOpenHelper {

    public final Context context;
    /**
     * Shared connection used by every getter; assigned only by openDatabase.
     */
    public SQLiteDatabase database;

    public EarthDatabaseHelper(Context context) {
        // Version 1 is the same value copyDatabaseIfMissing writes into a file it finds already
        // present.
        super(context, "earth.db", null, 1);
        this.context = context;
    }

    public void openDatabase() {
        String dbPath = "/data/data/com.welrevio.sciencekoguide/databases/earth.db";
        // Throws SQLException when no file exists at this path, so copyDatabaseIfMissing has to
        // have run first.
        database = SQLiteDatabase.openDatabase(dbPath, null,SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Creates an empty database on the system and rewrites it with your own
     * database. Only copies database if not available in system
     */
    public void copyDatabaseIfMissing() {

        // Stays null when opening fails; being non-null afterwards is the only test for whether a
        // copy is needed.
        SQLiteDatabase checkDB = null;

        try {
            checkDB = SQLiteDatabase.openDatabase(
                    "/data/data/com.welrevio.sciencekoguide/databases/earth.db", null,
                    SQLiteDatabase.OPEN_READWRITE);
            // Only reached when the file opened. Setting version 1 makes the stored version match
            // the one passed to super.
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
            // getReadableDatabase makes the helper create an empty earth.db and its folder, so the
            // output stream below has a directory to write into. close releases that handle before
            // the file is overwritten.
            getReadableDatabase();
            close();
            try {
                InputStream myInput = context.getAssets().open("earth.db");
                OutputStream myOutput = new FileOutputStream(
                        "/data/data/com.welrevio.sciencekoguide/databases/earth.db");
                // transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1 at the end of the asset. For
                // example, a 2,500-byte asset is written as 1024, 1024 and 452 bytes.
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
     * Empty: no tables are built here, so the earth table must already be in the copied file.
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

        // id is an int, so the clause is a plain number; id 12 gives "SELECT Question FROM earth
        // WHERE _id = 12".
        String selectQuery = "SELECT Question FROM earth WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String question = "";

        // moveToFirst is false when no row has this _id, and the result then stays the empty
        // string.
        if (cursor.moveToFirst()) {
            question = cursor.getString(0);
        }

        // Turns the literal four characters /n/r stored in the column into a real newline and
        // carriage return, so "Which layer/n/ris hottest?" comes back on two lines.
        question = question.replace("/n/r", "\n\r");
        cursor.close();
        return question ;
    }

    public String getOptionA(int id) {

        // Same lookup as getQuestion but on OptionA, returned exactly as stored; a missing row
        // yields "".
        String selectQuery = "SELECT OptionA FROM earth WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionA = "";

        if (cursor.moveToFirst()) {
            optionA = cursor.getString(0);
        }
        cursor.close();
        return optionA ;
    }

    public String getOptionB(int id) {

        // OptionB, untrimmed; "" when the id has no row.
        String selectQuery = "SELECT OptionB FROM earth WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionB = "";

        if (cursor.moveToFirst()) {
            optionB = cursor.getString(0);
        }
        cursor.close();
        return optionB ;
    }

    public String getOptionC(int id) {

        // OptionC, untrimmed; "" when the id has no row.
        String selectQuery = "SELECT OptionC FROM earth WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionC = "";

        if (cursor.moveToFirst()) {
            optionC = cursor.getString(0);
        }
        cursor.close();
        return optionC ;
    }

    public String getOptionD(int id) {

        // OptionD, untrimmed; "" when the id has no row.
        String selectQuery = "SELECT OptionD FROM earth WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String optionD = "";

        if (cursor.moveToFirst()) {
            optionD = cursor.getString(0);
        }
        cursor.close();
        return optionD ;
    }

    public String getAnswer(int id) {

        String selectQuery = "SELECT Answer FROM earth WHERE _id = " + id + "" ;
        Cursor cursor = database.rawQuery(selectQuery, null);

        String answer = "";

        if (cursor.moveToFirst()) {
            answer = cursor.getString(0);
        }
        cursor.close();
        // trim strips leading and trailing whitespace, so " Mantle\n" comes back as "Mantle"; a
        // missing row still yields "".
        return answer.trim() ;
    }
}
