/*
 * Opens the quiz for each of the 24 topics in TOPICS directly by its "pos" message, and checks
 * both the quiz and its bundled database. After setup, the quiz's databases are reopened through a
 * recording cursor factory. play must then make six lookups, all of which close their cursors, and
 * show question 1 of the table's count. The table itself is then read to check consecutive ids,
 * non-blank fields, four distinct options, one-letter answers with all four letters in use, and
 * that the question on screen comes from it.
 */
package com.welrevio.sciencekoguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizDataTest {
    /** Quiz list position, database, and the topic's totalQuestions in Questions (one more than it asks). */
    private static final Object[][] TOPICS = {
            {1, "force", 25}, {2, "pressure", 25}, {3, "energy", 20}, {4, "heat", 25}, {5, "light", 30},
            {6, "electricity", 23}, {8, "classification", 25}, {9, "reaction", 22}, {10, "abc", 25}, {11, "gas", 20},
            {12, "metal", 18}, {13, "hydrocarbon", 22}, {14, "material", 25},
            {16, "invertebrate", 15}, {17, "nervous", 30}, {18, "bc", 26}, {19, "chromosome", 18}, {20, "reproduction", 22},
            {21, "propagation", 10}, {22, "heredity", 23}, {23, "pollution", 12}, {25, "history", 21}, {26, "climate", 12},
            {27, "earth", 32}};

    /** Reopens the quiz's databases with a factory that keeps each cursor that their lookups make. */
    private static List<Cursor> recordCursors(Questions quiz) throws Exception {
        // Shared with the factory below, so each cursor that any reopened database creates is
        // added here in order.
        List<Cursor> cursors = new ArrayList<>();
        SQLiteDatabase.CursorFactory factory = (db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        };
        for (Field field : Questions.class.getFields()) {
            if (SQLiteOpenHelper.class.isAssignableFrom(field.getType())) {
                // Each helper's public database field gives the file path and then takes the
                // reopened read-only handle.
                Field database = field.getType().getField("database");
                String path = ((SQLiteDatabase) database.get(field.get(quiz))).getPath();
                database.set(field.get(quiz), SQLiteDatabase.openDatabase(path, factory, SQLiteDatabase.OPEN_READONLY));
            }
        }
        return cursors;
    }

    @Test
    public void everyTopicAsksItsQuestionsFromItsBundledDatabase() throws Exception {
        AppStart.freshDatabaseFolder();
        for (Object[] topic : TOPICS) {
            String table = (String) topic[1];
            int total = (Integer) topic[2];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Questions.class).putExtra("MESSAGE", "pos" + topic[0]);
            Questions quiz = Robolectric.buildActivity(Questions.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Must come after setup has opened the databases and before play, whose lookups are
            // the ones counted.
            List<Cursor> cursors = recordCursors(quiz);
            QuizTest.play(quiz);
            assertEquals(table, 6, cursors.size());
            for (Cursor cursor : cursors) {
                assertTrue(table + " lookups close their cursors", cursor.isClosed());
            }
            // For "propagation" with total 10, the label must read "1/9" and the table must hold 9
            // rows.
            assertEquals("1/" + (total - 1), QuizTest.text(quiz, R.id.questionLabel));
            SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/" + table + ".db", null, SQLiteDatabase.OPEN_READONLY);
            Set<String> questions = new HashSet<>();
            Set<String> answers = new HashSet<>();
            try (Cursor c = db.rawQuery("SELECT _id, Question, OptionA, OptionB, OptionC, OptionD, Answer FROM " + table + " ORDER BY _id", null)) {
                assertEquals(table, total - 1, c.getCount());
                while (c.moveToNext()) {
                    // Ids must run 1, 2, 3 and so on without gaps, since each must equal the
                    // cursor position plus one.
                    assertEquals(table, c.getPosition() + 1, c.getInt(0));
                    Set<String> options = new HashSet<>();
                    for (int i = 1; i <= 5; i++) {
                        assertFalse(table + " row " + c.getInt(0), c.getString(i).trim().isEmpty());
                        if (i > 1) {
                            options.add(c.getString(i));
                        }
                    }
                    // A duplicate among OptionA to OptionD makes the set smaller than four and
                    // fails here.
                    assertEquals(table + " row " + c.getInt(0) + " options", 4, options.size());
                    // The length check stops an empty or multi-letter value such as "AB" from
                    // passing the contains test.
                    assertTrue(table, "ABCD".contains(c.getString(6)) && c.getString(6).length() == 1);
                    questions.add(c.getString(1));
                    answers.add(c.getString(6));
                }
            }
            // Across the whole table, each of the letters A to D must be the answer at least once.
            assertEquals(table + " answers spread over A to D", 4, answers.size());
            db.close();

            // The quiz's first question must be text found in this topic's table.
            assertTrue(table, questions.contains(QuizTest.text(quiz, R.id.Questions)));
        }
    }
}
