/*
 * Runs every test twice, once for each row that kinds returns. Each row carries the list screen's
 * class and that kind's view ids, and save picks the matching insert method, so one test body
 * checks both the expenses and the incomes screens. Rows are read through ui.rows as texts joined
 * by "|", each starting with the row's place in the list.
 */
package e.pawartech.dailyexpenses;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Spinner;

import e.pawartech.dailyexpenses.DB.Database;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static e.pawartech.dailyexpenses.ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The expenses screens and the incomes screens, which work alike: jobs 7 to 9 and 10 to 12. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RecordsTest
{
    /**
     * "{0}" names each run by its kind string, so a failure shows whether expenses or incomes
     * broke.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> kinds()
    {
        // Each array's order must match the constructor's parameters, because the runner passes
        // them by position.
        return Arrays.asList(new Object[][] {
                {"expenses", all_expenses.class, R.id.ad_expenses, R.id.exp_RCV, R.id.expenses_spinner, R.id.expenses_name, R.id.expenses_amount, R.id.expenses_remark},
                {"incomes", all_incomes.class, R.id.ad_income, R.id.inc_RCV, R.id.incomes_spinner, R.id.income_name, R.id.income_amount, R.id.income_remark}});
    }

    final String kind;
    final Class<? extends Activity> listScreen;
    final int addButton, list, spinner, name, amount, remark;
    final Database DB = new Database(RuntimeEnvironment.getApplication());

    public RecordsTest(String kind, Class<? extends Activity> listScreen, int addButton, int list, int spinner, int name, int amount, int remark)
    {
        this.kind = kind;
        this.listScreen = listScreen;
        this.addButton = addButton;
        this.list = list;
        this.spinner = spinner;
        this.name = name;
        this.amount = amount;
        this.remark = remark;
    }

    /**
     * Get_Id resolves the event name when the row is saved, so the event must already exist. An
     * unknown name gives an empty id, as DatabaseTest shows.
     */
    void save(String event, String name, String amount, String remark)
    {
        if (kind.equals("expenses")) DB.InsertInto_expenses(DB.Get_Id(event), name, amount, remark);
        else DB.InsertInto_income(DB.Get_Id(event), name, amount, remark);
    }

    @Test
    public void listShowsTheChosenEventsRows() throws Exception
    {
        DB.InsertInto_event("Trip", "");
        DB.InsertInto_event("Wedding", "");
        save("Trip", "Fuel", "30", "car");
        save("Wedding", "Hall", "400", "");

        Activity screen = open(listScreen, new Intent());
        // The event spinner lists the placeholder first, then the events newest first. With only
        // the placeholder chosen, the list stays empty.
        assertEquals(Arrays.asList("Select Event", "Wedding", "Trip"), entries(screen, R.id.events_spiner));
        assertEquals(Collections.emptyList(), rows(screen, list));
        pick(screen, R.id.events_spiner, "Trip");
        assertEquals(Arrays.asList("1|1|Trip|Fuel|30|car"), rows(screen, list));

        // Android 9 on, for apps that target it, and Android before 7 refuse to start a screen
        // from outside an activity without a new task.
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.P;
        click(screen, addButton);
        Activity form = next();
        // The add button opens the form in add mode: add buttons shown, edit buttons gone.
        assertEquals(View.VISIBLE, form.findViewById(R.id.add_btns).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.edit_btns).getVisibility());
    }

    @Test
    public void rowsKeepTheirNumbersWhenScrolled()
    {
        DB.InsertInto_event("Trip", "");
        // With 20 rows read newest first, R1 (amount 1, no remark) comes last, at place 20.
        for (int i = 1; i <= 20; i++) save("Trip", "R" + i, "1", "");
        Activity screen = open(listScreen, new Intent());
        pick(screen, R.id.events_spiner, "Trip");
        scrollTo(screen, list, 19);
        List<String> rows = rows(screen, list);
        assertEquals("20|1|Trip|R1|1|", rows.get(rows.size() - 1));
    }

    @Test
    public void addSavesUnderTheChosenEvent() throws Exception
    {
        DB.InsertInto_event("Trip", "");
        DB.InsertInto_event("Wedding", "");
        Activity screen = open(listScreen, new Intent());
        pick(screen, R.id.events_spiner, "Trip");
        click(screen, addButton);
        Activity form = next();

        // The form has its own event spinner, which must be set even though the list screen
        // already chose Trip.
        pick(form, spinner, "Trip");
        type(form, name, "Fuel");
        type(form, amount, "30");
        type(form, remark, "car");
        click(form, R.id.add);
        assertEquals("Data Inserted Sucessful", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, name));
        // The list screen behind the open form is expected to refresh with the new row.
        assertEquals(Arrays.asList("1|1|Trip|Fuel|30|car"), rows(screen, list));
    }

    @Test
    public void editShowsTheRowAndUpdateAndDeleteActOnIt() throws Exception
    {
        DB.InsertInto_event("Trip", "");
        DB.InsertInto_event("Wedding", "");
        save("Trip", "Fuel", "30", "car");
        Activity screen = open(listScreen, new Intent());
        pick(screen, R.id.events_spiner, "Trip");
        // Tapping the only row opens the form in edit mode, with every field and the spinner
        // preset from that row.
        tapRow(screen, list, 0);
        Activity form = next();

        assertEquals(View.VISIBLE, form.findViewById(R.id.edit_btns).getVisibility());
        assertEquals("Fuel", text(form, name));
        assertEquals("30", text(form, amount));
        assertEquals("car", text(form, remark));
        assertEquals("Trip", ((Spinner) form.findViewById(spinner)).getSelectedItem());

        type(form, name, "Petrol");
        type(form, amount, "35");
        click(form, R.id.update);
        // The remark was not retyped, so it keeps "car" while the name and amount change.
        assertEquals(Arrays.asList("1|1|Trip|Petrol|35|car"), rows(screen, list));
        click(form, R.id.delete);
        assertEquals(Collections.emptyList(), rows(screen, list));
    }

    @Test
    public void addWithNoEventToastsTheErrorAndSavesNothing() throws Exception
    {
        // With no events at all, the spinners hold no event to save under.
        Activity screen = open(listScreen, new Intent());
        click(screen, addButton);
        Activity form = next();
        type(form, name, "Fuel");
        type(form, amount, "30");
        click(form, R.id.add);

        assertNotEquals("Data Inserted Sucessful", ShadowToast.getTextOfLatestToast());
        // Exactly one toast is shown, and it is not the success message. The typed name stays in
        // the form.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Fuel", text(form, name));
        // Neither table gains a row; both lists come back as their exact empty JSON.
        assertEquals("{\"expenses\":[]}", DB.Get_expenses_list());
        assertEquals("{\"incomes\":[]}", DB.Get_income_list());
    }
}
