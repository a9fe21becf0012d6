/*
 * Stores events and the income and expense entries attached to them in a local SQLite database,
 * and returns query results as JSON strings. Each method opens the writable database into the
 * shared ddbb field, runs one statement or query and then closes it, so calls never share an open
 * connection. Income and expense rows point at an event only through their eid column. The
 * *_list_data methods join on that column and filter by event name, and every list method wraps
 * its rows in a JSON object under a single key such as "events", "incomes" or "expenses".
 */
package e.pawartech.dailyexpenses.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;


public class Database extends SQLiteOpenHelper {

    /**
     * Shared handle that every method reassigns. Each method closes it before returning except
     * empty_tables, so its state should not be relied on between calls.
     */
    private SQLiteDatabase ddbb;
    public static final String DB_NAME="ee_data.db";
    private static final String TABLE_EVENT="event";
    private static final String TABLE_INCOME="income";
    private static final String TABLE_EXPENSES="expenses";

    /**
     * Column present in all three tables; it holds the formatted text timestamp of the row's last
     * insert or update.
     */
    private static final String TIME = "save_time";

    /**
     * Primary key of event, and also the column in income and expenses that ties an entry to its
     * event.
     */
    private static final String EID = "eid";
    private static final String ENAME = "event_name";

    private static final String IID = "iid";
    private static final String INAME = "i_name";
    private static final String IAMOUNT = "i_amount";

    private static final String EXID = "exid";
    private static final String EXNAME = "ex_name";
    private static final String EXAMOUNT = "ex_amount";

    private static final String REMARK = "remark";





    public Database(Context context) {
        // Database version 1: onCreate builds the tables on first open. onUpgrade is empty, so
        // raising this number alone would not change existing tables.
        super(context, DB_NAME, null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order matters because the list methods read cursor columns by index: in event,
        // eid is 0, event_name 1, remark 2 and save_time 3.
        db.execSQL(" Create Table "+TABLE_EVENT+"( "+EID+" INTEGER PRIMARY KEY AUTOINCREMENT" +" ,"+ENAME+" TEXT"+
                 " ,"+REMARK +" TEXT " +" ,"+TIME+" TEXT "   +" ) ");

        // Amounts are stored as TEXT, and the reports screen parses them with Float.parseFloat
        // when summing. Columns are iid 0, eid 1, i_name 2, i_amount 3, remark 4, save_time 5.
        db.execSQL(" Create Table "+TABLE_INCOME+"( "+IID+" INTEGER PRIMARY KEY AUTOINCREMENT"+
                " ,"+EID+" INTEGER " +" ,"+INAME+" TEXT"+" ,"+IAMOUNT+" TEXT"+
                " , "+REMARK +" TEXT "+ " ,"+TIME+" TEXT "  + " )");

        // Same six-column layout as income (exid 0, eid 1, ex_name 2, ex_amount 3, remark 4,
        // save_time 5), which the expense list methods rely on.
        db.execSQL(" Create Table "+TABLE_EXPENSES+"(" +EXID+" INTEGER PRIMARY KEY AUTOINCREMENT"+
                " ,"+EID+" INTEGER,"+" "+EXNAME+" TEXT"+" ,"+EXAMOUNT+" TEXT"+" ,"+REMARK +" TEXT"+
                " ,"+TIME+" TEXT "+ " )");


    }

    /**
     * Removes every row from all three tables but keeps the tables. With AUTOINCREMENT, later ids
     * continue from the highest ever used instead of restarting at 1.
     */
    public void empty_tables (){
        ddbb=this.getWritableDatabase();
        ddbb.execSQL("delete from  "+TABLE_EVENT);
        ddbb.execSQL("delete from "+TABLE_INCOME);

        ddbb.execSQL("delete from "+TABLE_EXPENSES);

    }


    /**
     * Deletes only the event row. Income and expense rows carrying this eid stay in their tables,
     * and the joined queries below no longer return them because no event row matches.
     */
    public void Delete_event(String eid){
        ddbb=this.getWritableDatabase();

        String sql = "Delete  from "+TABLE_EVENT+
                " where "+EID+"=?";

        // The id is bound as a parameter rather than concatenated into the SQL; an id that matches
        // no row deletes nothing.
        ddbb.execSQL(sql, new Object[]{String.valueOf(eid)});


        ddbb.close();
    }
    public void Delete_income(String id){
        ddbb=this.getWritableDatabase();





        String sql = "Delete  from "+TABLE_INCOME+
                " where "+IID+"=?";

        ddbb.execSQL(sql, new Object[]{String.valueOf(id)});


        ddbb.close();

    }
    public void Delete_expenses(String id){
        ddbb=this.getWritableDatabase();

        String sql = "Delete  from "+TABLE_EXPENSES+
                " where "+EXID+"=?";

        ddbb.execSQL(sql, new Object[]{String.valueOf(id)});


        ddbb.close();
    }
    public void Update_event(String event,String remark, String id){
        ddbb=this.getWritableDatabase();

        // The timestamp is built now and written into the SQL text in quotes, while name, remark
        // and id are bound. The format uses a 12-hour clock with an AM/PM marker and milliseconds.
        String sql = "Update "+TABLE_EVENT+" SET "+ENAME+"=? , "+REMARK+"=?" +" ,"+TIME+"='"+ new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date())+
                "' where "+EID+"=?";

        // String.valueOf turns a null argument into the text "null", so that word is what gets
        // stored.
        ddbb.execSQL(sql, new Object[]{String.valueOf(event), String.valueOf(remark), String.valueOf(id)});


        ddbb.close();

    }
    public void Update_income (String name,String amount,String remark, String id) {
        ddbb=this.getWritableDatabase();

        // Same pattern as Update_event: the fresh timestamp is inlined, and four bound values in
        // the order name, amount, remark, id fill the four placeholders.
        String sql = "Update "+TABLE_INCOME+" SET "+INAME+"=? , "+IAMOUNT+"=? , "+REMARK+"=?" +" , "+TIME+"='"+ new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date())+
                "' where "+IID+"=?";

        ddbb.execSQL(sql, new Object[]{String.valueOf(name), String.valueOf(amount), String.valueOf(remark), String.valueOf(id)});


        ddbb.close();

    }

    public void Update_expenses(String name,String amount,String remark,String id){
        ddbb=this.getWritableDatabase();

        String time= new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date());
        String sql = "Update "+TABLE_EXPENSES+" SET "+EXNAME+"=? , "+EXAMOUNT+"=?,"+REMARK+"=? ," +TIME+"='"+ time+
                "' where "+EXID+"=?";

        ddbb.execSQL(sql, new Object[]{String.valueOf(name), String.valueOf(amount), String.valueOf(remark), String.valueOf(id)});


        ddbb.close();
    }


    /**
     * Adds an event stamped with the current time. SQLite assigns the new eid and this method does
     * not return it; Get_Id can find it by name.
     */
    public void InsertInto_event(String event_name,String remark) {

        ddbb=this.getWritableDatabase();
        String time= new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date());

        ContentValues values = new ContentValues();
        values.put(ENAME,event_name);
        values.put(REMARK,remark);
        values.put(TIME,time);


        // The row id that insert returns is discarded.
        ddbb.insert(TABLE_EVENT,null,values);

        ddbb.close();
    }

    /**
     * eid arrives as text for an INTEGER column. SQLite's type affinity stores a numeric string
     * such as "3" as the integer 3, so the joins on eid still match.
     */
    public void InsertInto_income(String eid, String iname,String amt,String remark) {
        ddbb = this.getWritableDatabase();

        String time= new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date());

        ContentValues values = new ContentValues();
        values.put(EID,eid);
        values.put(INAME, iname);
        values.put(IAMOUNT, amt);
        values.put(REMARK, remark);
        values.put(TIME,time);

        ddbb.insert(TABLE_INCOME, null, values);

        ddbb.close();
    }

    /**
     * Mirror of InsertInto_income for the expenses table, with the same column set and timestamp.
     */
    public void InsertInto_expenses(String eid, String exname,String amt,String remark) {
        ddbb = this.getWritableDatabase();

        String time= new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date());

        ContentValues values = new ContentValues();

        values.put(EID,eid);
        values.put(EXNAME,exname);
        values.put(EXAMOUNT,amt);
        values.put(REMARK,remark);
        values.put(TIME,time);

        ddbb.insert(TABLE_EXPENSES, null, values);

        ddbb.close();
    }
    //======================================
    //find event id by event name

   public String Get_Id (String event_name) {
        // Looks up an event by exact name and returns column 0 (its eid) as text, or an empty
        // string when no row matches. With duplicate names, only the first row the query yields is
        // used.
        ddbb = this.getWritableDatabase();

        String selectQuery = "SELECT * FROM " + TABLE_EVENT + " where "+ENAME+"=?";
        Cursor cursor = ddbb.rawQuery(selectQuery, new String[]{String.valueOf(event_name)});

       String  id="" ;

           if (cursor.moveToFirst()) {
               try {
                   // Any exception here leaves id as the empty string.
                   id = cursor.getString(0).toString();
               } catch (Exception ex2) { }
           }

            cursor.close();
            ddbb.close();


        return id;
    }

    /**
     * Returns every event, newest eid first, as {"events":[{EID,ENAME,REMARK,TIME},...]}.
     */
    public String get_event_list () {
        ddbb = this.getWritableDatabase();
        String json_list="";

        JSONObject event_details = new JSONObject();
        JSONArray event_det_j_arry = new JSONArray();
        JSONObject event_det_json = new JSONObject();
        int cnt = 0;

        // EID in the ORDER BY matches the eid column because SQLite identifiers are
        // case-insensitive.
        String selectQuery = "Select * from " + TABLE_EVENT + " ORDER BY EID DESC ";
        Cursor cursor = ddbb.rawQuery(selectQuery, null);

        // getString returns null for a NULL column, and toString then throws. The catch drops that
        // row, and cnt only advances for rows that were added, so array indexes stay 0,1,2,...
        // without gaps.
        if (cursor.moveToFirst()) {
            do {
                try {
                    event_det_json.put("EID", cursor.getString(0).toString());
                    event_det_json.put("ENAME", cursor.getString(1).toString());
                    event_det_json.put("REMARK", cursor.getString(2).toString());

                    event_det_json.put("TIME", cursor.getString(3).toString());

                    event_det_j_arry.put(cnt, event_det_json);

                    cnt = cnt + 1;
                    // A new object is needed for each row because the array keeps a reference;
                    // reusing one would make every entry show the last row.
                    event_det_json = new JSONObject();
                } catch (Exception ex) { }


            } while (cursor.moveToNext());
        }

                try {
                    event_details.put("events", event_det_j_arry);
                } catch (Exception ex) { }

        cursor.close();
        ddbb.close();

        // With no events this yields {"events":[]}, never an empty string.
        json_list = event_details.toString();

        return json_list;
    }


    //All Income list =========================================================================
    public String Get_income_list () {
        // Returns income rows joined to their event, newest iid first, under the key incomes. An
        // income whose eid matches no event is left out by the join.
        ddbb = this.getWritableDatabase();
        String json_list="";

        JSONObject event_details = new JSONObject();
        JSONArray event_det_j_arry = new JSONArray();
        JSONObject event_det_json = new JSONObject();
        int cnt = 0;
        // SELECT * over income then event gives ten columns: income's six at 0-5, followed by
        // event's eid 6, event_name 7, remark 8 and save_time 9. The indexes below depend on that
        // order.
        String selectQuery = "Select * from  "+ TABLE_INCOME
                + " , "+TABLE_EVENT+" where "+TABLE_INCOME+"."+EID+" = "+TABLE_EVENT+"."+EID+
                " ORDER BY "+IID+" DESC  ";
        Cursor cursor = ddbb.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
               try {
                    event_det_json.put("ENAME"            , cursor.getString(7).toString());
                    event_det_json.put("IID"              , cursor.getString(0).toString());
                    event_det_json.put("INAME", cursor.getString(2).toString());
                    event_det_json.put("IAMOUNT", cursor.getString(3).toString());
                    // Indexes 4 and 5 are the income's own remark and save_time, not the event's
                    // (8 and 9).
                    event_det_json.put("REMARK", cursor.getString(4).toString());
                    event_det_json.put("TIME"            , cursor.getString(5).toString());

                    event_det_j_arry.put(cnt, event_det_json);

                    cnt = cnt + 1;
                    event_det_json = new JSONObject();
                } catch (Exception ex) { }


            } while (cursor.moveToNext());
        }

                try {
                    event_details.put("incomes", event_det_j_arry);
                } catch (Exception ex) { }

        cursor.close();
        ddbb.close();

        json_list = event_details.toString();

        return json_list;
    }

    //getting incomes details
    public String Get_income_list_data (String event_name) {
        // Same join and JSON shape as Get_income_list, restricted to one event name. event_name
        // exists only in the event table, so it needs no table prefix.
        ddbb = this.getWritableDatabase();
        String json_list="";


        String selectQuery = "Select * from  "+ TABLE_INCOME
                + " , "+TABLE_EVENT+" where "+TABLE_INCOME+"."+EID+" = "+TABLE_EVENT+"."+EID+
                " and "+ENAME+"=?  ORDER BY "+IID+" DESC  ";

        JSONObject event_details = new JSONObject();
        JSONArray event_det_j_arry = new JSONArray();
        JSONObject event_det_json = new JSONObject();
        int cnt = 0;

        Cursor cursor = ddbb.rawQuery(selectQuery, new String[]{String.valueOf(event_name)});

        if (cursor.moveToFirst()) {
            do {
                try {
                    event_det_json.put("ENAME", cursor.getString(7).toString());
                    event_det_json.put("IID", cursor.getString(0).toString());
                    event_det_json.put("INAME", cursor.getString(2).toString());
                    event_det_json.put("IAMOUNT", cursor.getString(3).toString());
                    event_det_json.put("REMARK", cursor.getString(4).toString());
                    event_det_json.put("TIME", cursor.getString(5).toString());

                    event_det_j_arry.put(cnt, event_det_json);

                    cnt = cnt + 1;
                    event_det_json = new JSONObject();

                } catch (Exception ex) { }
            } while (cursor.moveToNext());
        }

        try {
            event_details.put("incomes", event_det_j_arry);
        } catch (Exception ex) { }

        cursor.close();
        ddbb.close();

        json_list = event_details.toString();

        return json_list;
    }

    //All Expenses list =========================================================================
    public String Get_expenses_list () {
        // Reads the expenses table alone, without a join, so each entry carries EID (column 1)
        // instead of the event name.
        ddbb = this.getWritableDatabase();
        String json_list="";

        JSONObject event_details = new JSONObject();
        JSONArray event_det_j_arry = new JSONArray();
        JSONObject event_det_json = new JSONObject();
        int cnt = 0;

        String selectQuery = "Select * from " + TABLE_EXPENSES + " ORDER BY "+EXID+" DESC  ";
        Cursor cursor = ddbb.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
               try {
                    event_det_json.put("EID"              , cursor.getString(1).toString());
                    event_det_json.put("EXID"                 , cursor.getString(0).toString());
                    event_det_json.put("EXNAME", cursor.getString(2).toString());
                    event_det_json.put("EXAMOUNT", cursor.getString(3).toString());
                    event_det_json.put("REMARK", cursor.getString(4).toString());
                    event_det_json.put("TIME", cursor.getString(5).toString());



                    event_det_j_arry.put(cnt, event_det_json);

                    cnt = cnt + 1;
                    event_det_json = new JSONObject();
                } catch (Exception ex) { }


            } while (cursor.moveToNext());
        }

                try {
                    event_details.put("expenses", event_det_j_arry);
                } catch (Exception ex) { }

        cursor.close();
        ddbb.close();

        json_list = event_details.toString();

        return json_list;
    }

    //getting expenses details
    public String Get_expenses_list_data (String event_name) {
        // Expense counterpart of Get_income_list_data: the join again puts event_name at index 7,
        // and EID comes from the expense's own column 1.
        ddbb = this.getWritableDatabase();
        String json_list="";


        String selectQuery = "Select * from  "+ TABLE_EXPENSES
                + " , "+TABLE_EVENT+" where "+TABLE_EXPENSES+"."+EID+" = "+TABLE_EVENT+"."+EID+
                " and "+ENAME+"=?  ORDER BY "+EXID+" DESC  ";

        JSONObject event_details = new JSONObject();
        JSONArray event_det_j_arry = new JSONArray();
        JSONObject event_det_json = new JSONObject();
        int cnt = 0;

        Cursor cursor = ddbb.rawQuery(selectQuery, new String[]{String.valueOf(event_name)});

        if (cursor.moveToFirst()) {
            do {
                try {
                    event_det_json.put("ENAME", cursor.getString(7).toString());
                    event_det_json.put("EID", cursor.getString(1).toString());
                    event_det_json.put("EXID", cursor.getString(0).toString());
                    event_det_json.put("EXNAME", cursor.getString(2).toString());
                    event_det_json.put("EXAMOUNT", cursor.getString(3).toString());
                    event_det_json.put("REMARK", cursor.getString(4).toString());
                    event_det_json.put("TIME", cursor.getString(5).toString());

                    event_det_j_arry.put(cnt, event_det_json);

                    cnt = cnt + 1;
                    event_det_json = new JSONObject();

                } catch (Exception ex) { }
            } while (cursor.moveToNext());
        }

        try {
            event_details.put("expenses", event_det_j_arry);
        } catch (Exception ex) { }

        cursor.close();
        ddbb.close();

        json_list = event_details.toString();

        return json_list;
    }

    //==================================================================================

    public String Get_incomes (String eid) {
        // Returns all incomes with the given eid, without a join and without ORDER BY, so rows
        // come in whatever order SQLite yields. Column affinity converts a bound numeric string
        // such as "3" so it matches the INTEGER eid.
        ddbb = this.getWritableDatabase();
        String json_list="";


        String selectQuery = "Select * from  "+ TABLE_INCOME
                + " where "+EID+"=?";

        JSONObject event_details = new JSONObject();
        JSONArray event_det_j_arry = new JSONArray();
        JSONObject event_det_json = new JSONObject();
        int cnt = 0;

        Cursor cursor = ddbb.rawQuery(selectQuery, new String[]{String.valueOf(eid)});

        if (cursor.moveToFirst()) {
            do {
                try {
                    event_det_json.put("EID"              , cursor.getString(1).toString());
                    event_det_json.put("IID"              , cursor.getString(0).toString());
                    event_det_json.put("INAME", cursor.getString(2).toString());
                    event_det_json.put("IAMOUNT", cursor.getString(3).toString());
                    event_det_json.put("REMARK", cursor.getString(4).toString());
                    event_det_json.put("TIME"            , cursor.getString(5).toString());

                    event_det_j_arry.put(cnt, event_det_json);

                    cnt = cnt + 1;
                    event_det_json = new JSONObject();

                } catch (Exception ex) { }


            } while (cursor.moveToNext());
        }

                try {
                    event_details.put("incomes", event_det_j_arry);
                } catch (Exception ex) { }

        cursor.close();
        ddbb.close();

        json_list = event_details.toString();

        return json_list;
    }

    public String Get_expenses (String eid) {
        // Expense counterpart of Get_incomes: filtered by eid, with the same JSON shape under
        // expenses.
        ddbb = this.getWritableDatabase();
        String json_list="";


        String selectQuery = "Select * from  "+ TABLE_EXPENSES
                + " where "+EID+"=?";

        JSONObject event_details = new JSONObject();
        JSONArray event_det_j_arry = new JSONArray();
        JSONObject event_det_json = new JSONObject();
        int cnt = 0;

        Cursor cursor = ddbb.rawQuery(selectQuery, new String[]{String.valueOf(eid)});

        if (cursor.moveToFirst()) {
            do {
                try {
                    event_det_json.put("EID"              , cursor.getString(1).toString());
                    event_det_json.put("EXID"                 , cursor.getString(0).toString());
                    event_det_json.put("EXNAME", cursor.getString(2).toString());
                    event_det_json.put("EXAMOUNT", cursor.getString(3).toString());
                    event_det_json.put("REMARK", cursor.getString(4).toString());
                    event_det_json.put("TIME", cursor.getString(5).toString());



                    event_det_j_arry.put(cnt, event_det_json);

                    cnt = cnt + 1;
                    event_det_json = new JSONObject();

                } catch (Exception ex) { }


            } while (cursor.moveToNext());
        }

                try {
                    event_details.put("expenses", event_det_j_arry);
                } catch (Exception ex) { }

        cursor.close();
        ddbb.close();

        json_list = event_details.toString();

        return json_list;
    }

    //================================

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
