/*
 * Checks the reports screen's text, which shows the chosen event's income total, expense total and
 * their difference as decimal numbers. The test reads that text with its whitespace folded.
 */
package e.pawartech.dailyexpenses;

import android.content.Intent;

import e.pawartech.dailyexpenses.DB.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static e.pawartech.dailyexpenses.ui.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class reportsTest
{
    final Database DB = new Database(RuntimeEnvironment.getApplication());

    /** The report's text with its runs of spaces folded to one. */
    static String report(reports screen)
    {
        return text(screen, R.id.event_data).replaceAll("[\\s\\u00A0]+", " ").trim();
    }

    @Test
    public void showsTheChosenEventsTotalsAndBalance()
    {
        DB.InsertInto_event("Trip", "");
        DB.InsertInto_event("Wedding", "");
        DB.InsertInto_income(DB.Get_Id("Trip"), "Salary", "500", "");
        DB.InsertInto_expenses(DB.Get_Id("Trip"), "Fuel", "100", "");
        DB.InsertInto_expenses(DB.Get_Id("Trip"), "Food", "20.5", "");
        DB.InsertInto_expenses(DB.Get_Id("Wedding"), "Hall", "400", "");

        reports screen = open(reports.class, new Intent());
        // With nothing picked, the report shows Wedding, the newest event: 0.0 income and 400.0
        // expenses give -400.0.
        assertEquals("Total Income : 0.0 Total Expenses : 400.0 Balance Amount : -400.0", report(screen));
        pick(screen, R.id.event_spiner, "Trip");
        // For Trip, 100 + 20.5 = 120.5 in expenses, and 500.0 - 120.5 = 379.5.
        assertEquals("Total Income : 500.0 Total Expenses : 120.5 Balance Amount : 379.5", report(screen));
    }

    @Test
    public void summingStopsAtTheFirstAmountThatIsNotANumber()
    {
        DB.InsertInto_event("Trip", "");
        // Read back newest first: "100", "x", "50".
        DB.InsertInto_expenses(DB.Get_Id("Trip"), "Food", "50", "");
        DB.InsertInto_expenses(DB.Get_Id("Trip"), "Gift", "x", "");
        DB.InsertInto_expenses(DB.Get_Id("Trip"), "Fuel", "100", "");

        reports screen = open(reports.class, new Intent());
        // The 100 is added, then "x" fails to parse and summing stops, so the 50 after it is never
        // counted: 100.0 in all.
        assertEquals("Total Income : 0.0 Total Expenses : 100.0 Balance Amount : -100.0", report(screen));
    }
}
