package app.util;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevio.sciencekoguide.MainActivity;

import org.xmlpull.v1.XmlPullParser;

/**
 * Collection of inline utility functions used across the app.
 */
public class AppUtils {
    /** Returns (value - start) * factor + offset. */
    public static float scaleValue(float value,
                                   float start, float factor,
                                   float offset) {
        // Example: value 5, start 2, factor 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
        return (value - start) * factor + offset;
    }

    /** Run a raw query with id interpolated between prefix/suffix. */
    public static Cursor queryDatabase(String prefix, int id, String suffix,
                                       SQLiteDatabase db, String[] args) {
        // The id is concatenated into the SQL text rather than bound, so only the args array fills
        // placeholders; prefix and suffix must together form valid SQL around the number.
        return db.rawQuery(prefix + id + suffix, args);
    }

    /** Start a StringBuilder holding two strings. */
    public static StringBuilder appendPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /** Start a StringBuilder holding three strings. */
    public static StringBuilder appendTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /** Launch activity with an extra string parameter. */
    public static void startActivityWithExtra(MainActivity from, Class<?> cls,
                                              String extraKey, String extraVal) {
        // The intent is built from the given activity, so the new screen starts as part of that
        // activity's task.
        Intent i = new Intent(from, cls);
        i.putExtra(extraKey, extraVal);
        from.startActivity(i);
    }

    /** Log the error and return a new RemoteException. */
    public static RemoteException logAndCreateRemoteException(String tag, Throwable t) {
        // The exception is returned, not thrown; the caller decides whether to throw it.
        Log.e(tag, "", t);
        return new RemoteException();
    }

    /** Append a label of the RecyclerView to a StringBuilder and return result. */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder sb) {
        // The builder is modified in place, and the returned string includes everything already in
        // it.
        sb.append(recyclerView.toString());
        return sb.toString();
    }

    /** String concat helper: A + fragment + C. */
    public static String concatWithFragment(String a, Fragment fragment, String c) {
        // The fragment is turned into text through its string conversion; a null fragment yields
        // the text "null".
        return a + fragment + c;
    }

    /** String concat helper: A + B. */
    public static String concatPair(String a, String b) {
        return a + b;
    }

    /** String concat: A + B + C. */
    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    /** Append two strings into a StringBuilder and return toString. */
    public static String appendBoth(StringBuilder sb, String a, String b) {
        // The caller's builder keeps the appended text after the call.
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** Append parser's position description + suffix to builder. */
    public static String appendPositionDescription(XmlPullParser parser,
                                                   StringBuilder b, String suffix) {
        // The position description gives the parser's current location, useful for error messages
        // about malformed XML.
        b.append(parser.getPositionDescription());
        b.append(suffix);
        return b.toString();
    }

    /** Create StringBuilder prefilled with start string. */
    public static StringBuilder newBuilderWith(String start) {
        return new StringBuilder().append(start);
    }
}
