/*
 * Checks the Database class's JSON queries under Robolectric. Each test inserts events, incomes
 * and expenses through the insert methods, then reads lists back as JSON strings. It flattens the
 * chosen keys with rows so that one string comparison covers a whole list. The expected ids start
 * at 1 in each table in insert order, so each test relies on starting with empty tables.
 */
package e.pawartech.dailyexpenses;

import e.pawartech.dailyexpenses.DB.Database;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest
{
    Database DB = new Database(RuntimeEnvironment.getApplication());

    /** Each row as the values of the given keys joined by "|". */
    static String rows(String json, String list, String... keys) throws Exception
    {
        // A missing list key makes getJSONArray throw JSONException, which fails the test rather
        // than passing on an empty result.
        JSONArray arr = new JSONObject(json).getJSONArray(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < arr.length(); i++)
        {
            // Each value gets a trailing "|" and each row ends with ";". A row with IID 3, ENAME
            // Wedding and INAME Loan gives "3|Wedding|Loan|;", and an empty array gives "".
            for (String key : keys) out.append(arr.getJSONObject(i).getString(key)).append('|');
            out.append(';');
        }
        return out.toString();
    }

    @Test
    public void callsForAnyCaller() throws Exception
    {
        // Trip gets event id 1 and Wedding gets 2; incomes and expenses each number 1 to 3 in the
        // order below.
        DB.InsertInto_event("Trip", "");
        DB.InsertInto_event("Wedding", "");
        DB.InsertInto_income("1", "Salary", "900", "");
        DB.InsertInto_income("2", "Gift", "100", "");
        DB.InsertInto_income("2", "Loan", "50", "");
        DB.InsertInto_expenses("2", "Hall", "400", "");
        DB.InsertInto_expenses("1", "Fuel", "30", "");
        DB.InsertInto_expenses("2", "Food", "70", "");

        // The joined lists are expected newest first by their own id, with ENAME taken from the
        // event whose id the row's EID holds.
        assertEquals("3|Wedding|Loan|;2|Wedding|Gift|;1|Trip|Salary|;", rows(DB.Get_income_list(), "incomes", "IID", "ENAME", "INAME"));
        assertEquals("3|2|Food|;2|1|Fuel|;1|2|Hall|;", rows(DB.Get_expenses_list(), "expenses", "EXID", "EID", "EXNAME"));
        // Per-event lookups are expected oldest first and limited to that EID: Gift (2) then Loan
        // (3). Salary, under event 1, is left out.
        assertEquals("2|2|Gift|100|;2|3|Loan|50|;", rows(DB.Get_incomes("2"), "incomes", "EID", "IID", "INAME", "IAMOUNT"));
        assertEquals("2|1|Hall|400|;2|3|Food|70|;", rows(DB.Get_expenses("2"), "expenses", "EID", "EXID", "EXNAME", "EXAMOUNT"));

        // All three tables are expected to be empty afterwards.
        DB.empty_tables();
        assertEquals("", rows(DB.get_event_list(), "events", "EID"));
        assertEquals("", rows(DB.Get_income_list(), "incomes", "IID"));
        assertEquals("", rows(DB.Get_expenses_list(), "expenses", "EXID"));
    }

    @Test
    public void anEventNameThatMatchesNothingFindsNothing() throws Exception
    {
        DB.InsertInto_event("Trip", "");
        DB.InsertInto_expenses(DB.Get_Id("Trip"), "Fuel", "30", "");
        DB.InsertInto_income(DB.Get_Id("Trip"), "Salary", "900", "");

        // A name with no exact match, here one differing only in case, is expected to yield an
        // empty id.
        assertEquals("", DB.Get_Id("trip"));
        // "Select Event" is the list screens' placeholder entry, not an event, so no rows match
        // it.
        assertEquals("", rows(DB.Get_expenses_list_data("Select Event"), "expenses", "EXID"));
        assertEquals("", rows(DB.Get_income_list_data("Select Event"), "incomes", "IID"));
    }

    @Test
    public void deletingAnEventLeavesItsRowsOutsideTheJoinedLists() throws Exception
    {
        DB.InsertInto_event("Trip", "");
        DB.InsertInto_expenses("1", "Fuel", "30", "");
        DB.InsertInto_income("1", "Salary", "900", "");
        // Only the event row is removed, so its expense and income rows stay behind.
        DB.Delete_event("1");

        assertEquals("", rows(DB.get_event_list(), "events", "EID"));
        assertEquals("", rows(DB.Get_expenses_list_data("Trip"), "expenses", "EXID"));
        assertEquals("", rows(DB.Get_income_list(), "incomes", "IID"));
        // These lookups still show the orphaned rows. The joined lists above drop them because no
        // event with id 1 is left to match.
        assertEquals("1|Fuel|;", rows(DB.Get_expenses_list(), "expenses", "EID", "EXNAME"));
        assertEquals("1|Salary|;", rows(DB.Get_incomes("1"), "incomes", "EID", "INAME"));
    }
}
