/*
 * Drives the Home screen, and the screens it opens, through the ui helpers. Events inserted
 * straight into Database show up in the event list. The add and edit forms change those events,
 * and items in the "more" popup start other screens. Each list row is read as its TextViews' texts
 * joined by "|". In "1|2|Wedding|hall|…" that is the row's place in the list, the event id, the
 * name, the remark and at least one more text the tests don't pin.
 */
package e.pawartech.dailyexpenses;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import e.pawartech.dailyexpenses.DB.Database;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static e.pawartech.dailyexpenses.ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
    final Database DB = new Database(RuntimeEnvironment.getApplication());

    @Test
    public void listsEventsNewestFirst()
    {
        DB.InsertInto_event("Trip", "beach");
        DB.InsertInto_event("Wedding", "hall");
        List<String> rows = rows(open(Home.class, new Intent()), R.id.event_RCV);
        assertEquals(2, rows.size());
        // The "|" is escaped because a bare one means alternation in a regex; ".+" accepts
        // whatever the last field holds.
        assertTrue(rows.get(0), rows.get(0).matches("1\\|2\\|Wedding\\|hall\\|.+"));
        assertTrue(rows.get(1), rows.get(1).matches("2\\|1\\|Trip\\|beach\\|.+"));
    }

    @Test
    public void rowsKeepTheirNumbersWhenScrolled()
    {
        // With 20 events listed newest first, E1 (id 1) is the last row, at place 20.
        for (int i = 1; i <= 20; i++) DB.InsertInto_event("E" + i, "");
        Home home = open(Home.class, new Intent());
        scrollTo(home, R.id.event_RCV, 19);
        List<String> rows = rows(home, R.id.event_RCV);
        // The row shown after scrolling must carry its own place, 20, and not a number kept from a
        // recycled row view.
        assertTrue(rows.get(rows.size() - 1).startsWith("20|1|E1|"));
    }

    @Test
    public void addEventSavesAndRefreshesHome() throws Exception
    {
        Home home = open(Home.class, new Intent());
        click(home, R.id.add_event);
        Activity form = next();
        // The add form hides the edit buttons.
        assertEquals(View.GONE, form.findViewById(R.id.edit_btns).getVisibility());

        // The surrounding spaces are typed on purpose: the saved row shows "Trip", so the name is
        // expected to be trimmed.
        type(form, R.id.event_name, " Trip ");
        type(form, R.id.event_remark, "beach");
        click(form, R.id.add);
        assertEquals("Data Inserted Sucessful", ShadowToast.getTextOfLatestToast());
        // The form stays open and clears its fields, while the Home list behind it is expected to
        // refresh without being reopened.
        assertEquals("", text(form, R.id.event_name));
        assertTrue(rows(home, R.id.event_RCV).get(0).startsWith("1|1|Trip|beach|"));

        type(form, R.id.event_name, "Wedding");
        type(form, R.id.event_remark, "hall");
        // Reset clears both fields and saves nothing, so the list still holds one row.
        click(form, R.id.reset);
        assertEquals("", text(form, R.id.event_name));
        assertEquals("", text(form, R.id.event_remark));
        assertEquals(1, rows(home, R.id.event_RCV).size());
    }

    @Test
    public void editEventUpdatesAndDeletes() throws Exception
    {
        DB.InsertInto_event("Trip", "beach");
        DB.InsertInto_event("Wedding", "hall");
        Home home = open(Home.class, new Intent());
        // Index 1 is the second row, which with newest first is Trip.
        tapRow(home, R.id.event_RCV, 1);
        Activity form = next();
        assertEquals(View.GONE, form.findViewById(R.id.add_btns).getVisibility());
        assertEquals("Trip", text(form, R.id.event_name));
        assertEquals("beach", text(form, R.id.event_remark));

        type(form, R.id.event_name, "Holiday");
        click(form, R.id.update_btn);
        // After the update, Trip is still the second row, at place 2, keeping id 1 and its remark.
        assertTrue(rows(home, R.id.event_RCV).get(1).startsWith("2|1|Holiday|beach|"));
        click(form, R.id.delete);
        List<String> rows = rows(home, R.id.event_RCV);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).startsWith("1|2|Wedding|"));
    }

    @Test
    public void backShowsTheAdFirstAndClosesSecond()
    {
        // Home and reports are both expected to stay open on the first back press and to finish
        // only on the second.
        for (Activity screen : new Activity[] {open(Home.class, new Intent()), open(reports.class, new Intent())})
        {
            screen.onBackPressed();
            assertFalse(screen.isFinishing());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void aboutShowsItsScreen() throws Exception
    {
        choose(open(Home.class, new Intent()), R.id.about);
        Activity about = next();
        // The about screen's first view in its content area must show the app's name.
        assertEquals("Daily Expenses", ((TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getText());
    }

    @Test
    public void moreMenusOpenTheirScreens() throws Exception
    {
        Home home = open(Home.class, new Intent());
        choose(home, R.id.report);
        // started only reads the intent that was launched, without opening the reports screen.
        assertEquals(reports.class.getName(), started().getComponent().getClassName());

        // The expenses item opens a screen that has its own "more" menu, which leads to the about
        // screen.
        choose(home, R.id.expenses);
        Activity expenses = next();
        choose(expenses, R.id.about);
        assertEquals(about_us.class.getName(), started().getComponent().getClassName());
    }

    /** Taps the screen's "more" icon and picks an item in the popup menu that it opens. */
    private static void choose(Activity screen, int item)
    {
        // Keeping the popup from before the click lets assertNotSame prove that this click opened
        // a new popup. Without it, a screen whose "more" icon does nothing would act on a menu
        // left over from an earlier choose.
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        click(screen, R.id.more);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotSame(before, popup);
        // This runs the item's handler as if the user had chosen it; flag 0 asks for no extra
        // behaviour.
        popup.getMenu().performIdentifierAction(item, 0);
    }
}
