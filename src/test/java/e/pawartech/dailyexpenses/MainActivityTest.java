/*
 * Checks MainActivity, the first screen. It moves on to Home on a timer, and MakeDB copies the
 * database to external storage, where the test opens the copy and reads it back.
 */
package e.pawartech.dailyexpenses;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import e.pawartech.dailyexpenses.DB.Database;

import java.io.File;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void countdownFinishesAndOpensHome()
    {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At 1500 ms the screen must still be open, and by 2100 ms it must have finished. So the
        // countdown is expected to end in between.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(splash.isFinishing());

        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void makeDBCopiesTheDatabase()
    {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A row is inserted through the activity's own context so that the copy has known content
        // to check.
        new Database(splash).InsertInto_event("Trip", "beach");
        splash.MakeDB();
        assertEquals("File Created ", ShadowToast.getTextOfLatestToast());

        // The copy is expected in the root of external storage. It is opened read-only, and its
        // event table's first name must be Trip.
        File copy = new File(Environment.getExternalStorageDirectory(), "e_data_copy.db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select event_name from event", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Trip", cursor.getString(0));
        cursor.close();
        db.close();
    }
}
