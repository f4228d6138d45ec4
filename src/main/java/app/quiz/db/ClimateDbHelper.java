/*
 * Serves questions, options and answers for the climate quiz from a database file bundled in the
 * app's assets. Calls must come in this order: copyDatabaseIfMissing, then openDatabase, then the
 * getters. The first copies the asset into the databases folder when the file cannot be opened
 * there. openDatabase stores a read-write connection in the database field. Both private readers
 * query through that field, so any getter called before openDatabase has no connection to use.
 */
package app.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.util.AppUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class ClimateDbHelper extends SQLiteOpenHelper {

    public final Context context;
    /**
     * Assigned only by openDatabase in this class, so it stays null until that method runs.
     */
    public SQLiteDatabase database;

    public ClimateDbHelper(Context context) {
        super(context, "climate.db", null, 1);
        this.context = context;
    }


    //Open the database
    public void openDatabase() {
        // Opens the copied file directly by path, not through the helper, so the connection is
        // kept in the field for the readers.
        this.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/climate.db", null, SQLiteDatabase.OPEN_READWRITE);
    }

    //check if database exists. If not, copy it from assets
    public void copyDatabaseIfMissing() {
        SQLiteDatabase db = null;
        try {
            String myPath = "/data/data/com.welrevio.sciencekoguide/databases/climate.db";
            // A missing file throws SQLException here; the catch leaves db null, which is what
            // marks it as missing.
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            db.setLocale(Locale.getDefault());
            // Sets user_version to 1, the same version the helper was given, so opening through
            // the helper later triggers no onCreate or onUpgrade.
            db.setVersion(1);
            db.setLockingEnabled(true);
        } catch (SQLException e) {
            Log.e("Sqlite", "Database not found");
        }
        if (db != null) {
            db.close();
        }
        // A file that already exists is never recopied, even if the bundled asset differs.
        boolean exists = db != null;
        if (!exists) {
            //create the empty database and its folder before copying over it
            this.getReadableDatabase();
            // Closes the helper's connection to the newly created empty file so the copy can write
            // over it.
            this.close();
            try {
                InputStream myInput = context.getAssets().open("climate.db");
                FileOutputStream myOutput = new FileOutputStream("/data/data/com.welrevio.sciencekoguide/databases/climate.db");
                // The 1024-byte buffer copies in chunks; the loop stops when read returns -1, and
                // only length bytes of a short final chunk are written.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
                myInput.close();
                myOutput.close();
            } catch (IOException e) {
                // An IOException while copying is turned into an Error, which the method does not
                // catch.
                throw new Error("Problem copying database file:");
            }
        }
    }

    //query text return function
    private String queryDatabaseReturnText(String columnName, int id) {
        String text = "";
        Cursor cur = AppUtils.queryDatabase("SELECT " + columnName + " FROM climate WHERE _id = ", id, "", database, null);

        // An id with no row returns "".
        if (cur.moveToFirst()) {
            text = cur.getString(0);
        }

        cur.close();
        return text;
    }

    //query answer return function
    private String queryDatabaseReturnAnswer(String columnName, int id) {
        String answer = "";
        Cursor cur = AppUtils.queryDatabase("SELECT " + columnName + " FROM climate WHERE _id = ", id, "", database, null);

        if (cur.moveToFirst()) {
            // Whitespace is trimmed, so " B " is returned as "B".
            answer = cur.getString(0).trim(); //removing the whitespace from the answer read by sqlite
        }

        cur.close();
        return answer;
    }

    //get questions
    public String getQuestion(int id) {
        String question = queryDatabaseReturnText("Question" + "", id);
        // The literal text /n/r becomes a real line-break pair; for example, "a/n/rb" comes back
        // on two lines.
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

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
