package e.pawartech.dailyexpenses.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * SQLite store for events and their income and expense rows. Amounts are kept as TEXT, so callers
 * must parse them. Each method opens the database, does one job and closes it again; the next
 * getWritableDatabase call reopens it.
 */
public class Database extends SQLiteOpenHelper {

    private SQLiteDatabase ddbb;
    public static final String DB_NAME="ee_data.db";
    private static final String tableone="event";
    private static final String tabletwo="income";
    private static final String tablethrr="expenses";

    private static final String TIME = "save_time";

    private static final String EID = "eid";
    private static final String ENAME = "event_name";

    private static final String IID = "iid";
    private static final String INAME = "i_name";
    private static final String IAMOUNT = "i_amount";

    private static final String EXID = "exid";
    private static final String EXNAME = "ex_name";
    private static final String EXAMOUNT = "ex_amount";

    private static final String REMARK = "remark";




    String tt;


    public Database(Context context) {
        // Schema version 1. onCreate runs only when the database file does not exist yet, so
        // changes to the tables below do not reach existing installs while this number stays the
        // same.
        super(context, DB_NAME, null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(" Create Table "+tableone+"( "+EID+" INTEGER PRIMARY KEY AUTOINCREMENT" +" ,"+ENAME+" TEXT"+
                 " ,"+REMARK +" TEXT " +" ,"+TIME+" TEXT "   +" ) ");

        // eid links a row to an event by value only. There is no foreign key, so nothing stops a
        // row from pointing at a missing event.
        db.execSQL(" Create Table "+tabletwo+"( "+IID+" INTEGER PRIMARY KEY AUTOINCREMENT"+
                " ,"+EID+" INTEGER " +" ,"+INAME+" TEXT"+" ,"+IAMOUNT+" TEXT"+
                " , "+REMARK +" TEXT "+ " ,"+TIME+" TEXT "  + " )");

        db.execSQL(" Create Table "+tablethrr+"(" +EXID+" INTEGER PRIMARY KEY AUTOINCREMENT"+
                " ,"+EID+" INTEGER,"+" "+EXNAME+" TEXT"+" ,"+EXAMOUNT+" TEXT"+" ,"+REMARK +" TEXT"+
                " ,"+TIME+" TEXT "+ " )");


    }

    /**
     * Clears all three tables. DELETE does not reset AUTOINCREMENT counters, so new ids continue
     * after the highest old ones. The connection is left open here.
     */
    public void empty_tables (){
        ddbb=this.getWritableDatabase();
        ddbb.execSQL("delete from  "+tableone);
        ddbb.execSQL("delete from "+tabletwo);

        ddbb.execSQL("delete from "+tablethrr);

    }


    /**
     * Removes only the event row; its income and expense rows remain. They drop out of the queries
     * joined on event name but still show in Get_expenses_list, and in Get_incomes or Get_expenses
     * for that eid.
     */
    public void Delete_event(String eidd){
        ddbb=this.getWritableDatabase();

        String time= Calendar.getInstance().getTime().toString();
        String sql = "";
        sql = "Delete  from "+tableone+
                " where "+EID+"=?";

        ddbb.execSQL(sql, new Object[]{String.valueOf(eidd)});


        ddbb.close();
    }
    public void Delete_income(String id){
        ddbb=this.getWritableDatabase();





        String sql = "";
        sql = "Delete  from "+tabletwo+
                " where "+IID+"=?";

        ddbb.execSQL(sql, new Object[]{String.valueOf(id)});


        ddbb.close();

    }
    public void Delete_expenses(String old_name_id){
        ddbb=this.getWritableDatabase();

        String time= Calendar.getInstance().getTime().toString();
        String sql = "";
        sql = "Delete  from "+tablethrr+
                " where "+EXID+"=?";

        ddbb.execSQL(sql, new Object[]{String.valueOf(old_name_id)});


        ddbb.close();
    }
    public void Update_event(String event,String remrk, String id){
        ddbb=this.getWritableDatabase();

        String sql = "";
        // The timestamp is written into the SQL text while the other values are bound. Stored
        // times use a 12-hour clock with an AM/PM marker, so sorting them as text does not sort
        // them by time; order by the id columns instead.
        sql = "Update "+tableone+" SET "+ENAME+"=? , "+REMARK+"=?" +" ,"+TIME+"='"+ new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date()).toString()+
                "' where "+EID+"=?";

        ddbb.execSQL(sql, new Object[]{String.valueOf(event), String.valueOf(remrk), String.valueOf(id)});


        ddbb.close();

    }
    public void Update_income (String id,String amount,String remrk, String ids) {
        ddbb=this.getWritableDatabase();

        String sql = "";
        sql = "Update "+tabletwo+" SET "+INAME+"=? , "+IAMOUNT+"=? , "+REMARK+"=?" +" , "+TIME+"='"+ new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date()).toString()+
                "' where "+IID+"=?";

        // Bound in this order: name, amount, remark, then the row id taken from ids.
        ddbb.execSQL(sql, new Object[]{String.valueOf(id), String.valueOf(amount), String.valueOf(remrk), String.valueOf(ids)});


        ddbb.close();

    }

    public void Update_expenses(String id,String amount,String remrk,String ids){
        ddbb=this.getWritableDatabase();

        String time= new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date()).toString();
        String sql = "";
        sql = "Update "+tablethrr+" SET "+EXNAME+"=? , "+EXAMOUNT+"=?,"+REMARK+"=? ," +TIME+"='"+ time+
                "' where "+EXID+"=?";

        ddbb.execSQL(sql, new Object[]{String.valueOf(id), String.valueOf(amount), String.valueOf(remrk), String.valueOf(ids)});


        ddbb.close();
    }


    public void InsertInto_event(String eventt_name,String remark) {

        ddbb=this.getWritableDatabase();
        String time= new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date()).toString();

        ContentValues values = new ContentValues();
        values.put(ENAME,eventt_name);
        values.put(REMARK,remark);
        values.put(TIME,time);


        ddbb.insert(tableone,null,values);

        ddbb.close();
    }

    public void InsertInto_income(String eid, String iname,String amt,String query) {
        ddbb = this.getWritableDatabase();

        String time= new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date()).toString();

        ContentValues values = new ContentValues();
        values.put(EID,eid);
        values.put(INAME, iname);
        values.put(IAMOUNT, amt);
        values.put(REMARK, query);
        values.put(TIME,time);

        ddbb.insert(tabletwo, null, values);

        ddbb.close();
    }

    public void InsertInto_expenses(String eid, String exname,String amt,String query) {
        ddbb = this.getWritableDatabase();

        String time= new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa").format(new Date()).toString();

        ContentValues values = new ContentValues();

        values.put(EID,eid);
        values.put(EXNAME,exname);
        values.put(EXAMOUNT,amt);
        values.put(REMARK,query);
        values.put(TIME,time);

        ddbb.insert(tablethrr, null, values);

        ddbb.close();
    }
    //======================================
    //find event id by event name

   public String Get_Id (String eventt_name) {
        // Returns the eid of the first event with exactly this name, or "" when none matches.
        ddbb = this.getWritableDatabase();

        String selectQuery = "SELECT * FROM " + tableone + " where "+ENAME+"=?";
        Cursor cursor = ddbb.rawQuery(selectQuery, new String[]{String.valueOf(eventt_name)});

       String  id="" ;

           if (cursor.moveToFirst()) {
               try {
                   id = cursor.getString(0).toString();
               } catch (Exception ex2) { }
           }

            cursor.close();
            ddbb.close();


        return id;
    }

    public String get_event_list () {
        ddbb = this.getWritableDatabase();
        String json_list="";

        JSONObject event_details = new JSONObject();
        JSONArray event_det_j_arry = new JSONArray();
        JSONObject event_det_json = new JSONObject();
        int cnt = 0;

        // Newest events first. Unquoted EID still matches the eid column because SQLite
        // identifiers ignore case.
        String selectQuery = "Select * from " + tableone + " ORDER BY EID DESC ";
        Cursor cursor = ddbb.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                try {
                    // A NULL in any column makes toString throw, and that whole row is left out.
                    // cnt only advances after a successful put, so the array has no gaps.
                    event_det_json.put("EID", cursor.getString(0).toString());
                    event_det_json.put("ENAME", cursor.getString(1).toString());
                    event_det_json.put("REMARK", cursor.getString(2).toString());

                    event_det_json.put("TIME", cursor.getString(3).toString());

                    event_det_j_arry.put(cnt, event_det_json);

                    cnt = cnt + 1;
                    // A fresh object is needed for every row. The array keeps a reference, so
                    // reusing one object would make every entry show the last row.
                    event_det_json = new JSONObject();
                } catch (Exception ex) { }


            } while (cursor.moveToNext());
        }

                try {
                    // The "events" key is always present, with an empty array when the table is
                    // empty, so readers can call getJSONArray without checking first.
                    event_details.put("events", event_det_j_arry);
                } catch (Exception ex) { }

        cursor.close();
        ddbb.close();

        json_list = event_details.toString();

        return json_list;
    }


    //All Income list =========================================================================
    public String Get_income_list () {
        ddbb = this.getWritableDatabase();
        String json_list="";

        JSONObject event_details = new JSONObject();
        JSONArray event_det_j_arry = new JSONArray();
        JSONObject event_det_json = new JSONObject();
        int cnt = 0;
        // The join returns the 6 income columns followed by the 4 event columns, so indexes 0 to 5
        // are the income row and index 7 is event_name.
        String selectQuery = "Select * from  "+ tabletwo
                + " , "+tableone+" where "+tabletwo+"."+EID+" = "+tableone+"."+EID+
                " ORDER BY "+IID+" DESC  ";
        Cursor cursor = ddbb.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
               try {
                    event_det_json.put("ENAME"            , cursor.getString(7).toString());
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

    //getting incomes details
    public String Get_income_list_data (String event_name) {
        ddbb = this.getWritableDatabase();
        String json_list="";


        // event_name and iid each exist in only one of the two tables, so they need no table
        // prefix. Every event carrying this name contributes rows.
        String selectQuery = "Select * from  "+ tabletwo
                + " , "+tableone+" where "+tabletwo+"."+EID+" = "+tableone+"."+EID+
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
        ddbb = this.getWritableDatabase();
        String json_list="";

        JSONObject event_details = new JSONObject();
        JSONArray event_det_j_arry = new JSONArray();
        JSONObject event_det_json = new JSONObject();
        int cnt = 0;

        // There is no join here, so no event name is available; index 1 is the eid column.
        String selectQuery = "Select * from " + tablethrr + " ORDER BY "+EXID+" DESC  ";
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
        ddbb = this.getWritableDatabase();
        String json_list="";


        // Same layout as the income join: 6 expense columns, then 4 event columns, with index 7 as
        // event_name.
        String selectQuery = "Select * from  "+ tablethrr
                + " , "+tableone+" where "+tablethrr+"."+EID+" = "+tableone+"."+EID+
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
        ddbb = this.getWritableDatabase();
        String json_list="";


        // Income rows for one event id. The event name is not included because the event table is
        // not joined.
        String selectQuery = "Select * from  "+ tabletwo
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
        ddbb = this.getWritableDatabase();
        String json_list="";


        String selectQuery = "Select * from  "+ tablethrr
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
