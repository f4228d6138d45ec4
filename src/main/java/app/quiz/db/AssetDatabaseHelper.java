package app.quiz.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the quiz helpers whose prebuilt database ships in the assets under the helper's database
 * name. copyFromAssets puts it into the app's databases folder, where Questions opens it.
 */
public abstract class AssetDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The copy and the open check both use this fixed folder, so the file lands where the check
     * looks.
     */
    private static final String DB_PATH = "/data/data/com.welrevio.sciencekoguide/databases/";
    private final Context assetContext;

    public AssetDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.assetContext = context;
    }

    /**
     * Copies the database from the assets unless one that opens is already in place.
     */
    public void copyFromAssets() {
        String path = DB_PATH + getDatabaseName();
        SQLiteDatabase existing = null;
        // Opening read-write is the test for a usable database. A missing file throws, is logged
        // and falls through to the copy.
        try {
            existing = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException e) {
            Log.e("Sqlite", "Database not found");
        }
        if (existing != null) {
            existing.close();
            return;
        }
        // Lets the helper create the databases folder before the file is written into it.
        getReadableDatabase();
        close();
        try (InputStream input = assetContext.getAssets().open(getDatabaseName());
             FileOutputStream output = new FileOutputStream(path)) {
            // Copies in 1 KB chunks until read returns -1 at the end of the asset.
            byte[] data = new byte[1024];
            int read;
            while ((read = input.read(data)) > 0) {
                output.write(data, 0, read);
            }
        } catch (IOException e) {
            // An IOException is rethrown as an unchecked Error, so callers need no catch.
            throw new Error("Problem copying database file:", e);
        }
    }
}
