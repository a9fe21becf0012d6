/*
 * Lists the stored expense records for the event chosen in a spinner, and offers navigation to the
 * app's other screens. The spinner holds a leading "Select Event" entry followed by the event
 * names from Database. Each selection queries that event's expenses as JSON, splits each record
 * into six index-aligned lists and hands them to an expenses_adapter shown in the RecyclerView.
 * The views, the database and the context are static fields, so the static load_list can rebuild
 * the list without an instance. These fields are set by the most recent onCreate.
 */
package e.pawartech.dailyexpenses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import e.pawartech.dailyexpenses.DB.Database;
import e.pawartech.dailyexpenses.adapter.expenses_adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class all_expenses extends AppCompatActivity {

   /**
    * Static so the static load_list can reach them without an instance. Each onCreate overwrites
    * them, so they refer to the most recently created all_expenses screen.
    */
   public static Button add_expenses;
   public static RecyclerView RCV;
   public static Spinner events_spinner;
    ImageView more;
   public static Database DB;
    Typeface tfavv;
    public static Activity activity;
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_expenses);

        // Shared by the selection listener and the static load_list for every event and expense
        // query.
        DB=new Database(getApplicationContext());
        add_expenses=findViewById(R.id.ad_expenses);
        RCV=findViewById(R.id.exp_RCV);
        events_spinner=findViewById(R.id.events_spiner);
        more=findViewById(R.id.more);

        // load_list passes activity to the adapter. context is assigned after action() registers
        // its listeners; load_list reads it only later, when it is called.
        activity=this;

        load_spinner();

        action();
        action1();
        context=getApplicationContext();

    }

    public void action(){

        add_expenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              // Opens the add_expenses screen in add mode. Every extra key is supplied, with "0"
              // for all keys except type.
              Intent i =new Intent(getApplicationContext(),add_expenses.class);

              i.putExtra("type","add");
              i.putExtra("ename","0");
              i.putExtra("amount","0");
              i.putExtra("name","0");
              i.putExtra("rcid","0");
              i.putExtra("remark","0");

              startActivity(i);

            }
        });

        // Also fires for the spinner's initial selection, so the list is built once the spinner is
        // laid out. With "Select Event" at position 0, that first query passes the text "Select
        // Event" itself as the event name.
        events_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String event_name= events_spinner.getSelectedItem().toString().trim();

                // This call sits outside the try, so an exception from the lookup is not caught by
                // the handler below.
                String data=DB.Get_expenses_list_data(event_name);


                try{

                    // Expects a JSON object with an "expenses" array; the array is first copied
                    // into jsn, in the same order, before the fields are read.
                    JSONObject json = new JSONObject(data);
                    JSONArray json_array = json.getJSONArray("expenses");
                    JSONObject[] jsn= new JSONObject[json_array.length()];

                    for (int t = 0; t < json_array.length(); t++)
                    {
                        jsn[t] = json_array.getJSONObject(t);
                    }

                    ArrayList<String> ename = new ArrayList<String>();
                    ArrayList<String> iname = new ArrayList<String>();
                    ArrayList<String> amount = new ArrayList<String>();
                    ArrayList<String> rid = new ArrayList<String>();
                    ArrayList<String> time = new ArrayList<String>();
                    ArrayList<String> remark = new ArrayList<String>();


                    // The six lists stay index-aligned: record j adds entry j to each. For
                    // example, two records give rid [EXID of record 0, EXID of record 1], and
                    // ename in the same order. A record missing any of the six keys makes
                    // getString throw, so no new adapter is set and the message is shown as a
                    // toast.
                    for (int j = 0; j < jsn.length; j++) {

                        String exid=jsn[j].getString("EXID");
                        String event=jsn[j].getString("ENAME");
                        String exname=jsn[j].getString("EXNAME");
                        String examount=jsn[j].getString("EXAMOUNT");
                        String rem=jsn[j].getString("REMARK");
                        String save_time=jsn[j].getString("TIME");

                        rid.add(exid);
                        ename.add(event);
                        iname.add(exname);
                        amount.add(examount);
                        remark.add(rem);
                        time.add(save_time);


                    }

                    // A new adapter and layout manager replace the previous ones on every
                    // selection, so the list shows only the chosen event's records.
                    expenses_adapter adapter=new expenses_adapter(all_expenses.this,rid,ename,iname,amount,remark,time);
                    RCV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    RCV.setAdapter(adapter);


                }catch (Exception e){
                     Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    public void action1(){
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    // Anchored to the more icon and inflated from R.menu.menu. Each handled item
                    // id starts one screen, and unknown ids do nothing.
                    PopupMenu popup = new PopupMenu(getApplicationContext(), more);
                    popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem item) {


                            switch (item.getItemId()) {
                                case R.id.about:

                                    Intent i =new Intent(getApplicationContext(),about_us.class);
                                    startActivity(i);


                                    break;
                                case R.id.rate:

                                    // The market: scheme with this app's package name asks the
                                    // device to open the store listing for this app.
                                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                    Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(gotoMarket);

                                    break;
                                case R.id.expenses:

                                    // Starts another all_expenses on top of this one. Its onCreate
                                    // reassigns the static fields to the new screen.
                                    Intent as =new Intent(getApplicationContext(),all_expenses.class);
                                    startActivity(as);

                                    break;
                                case R.id.income:

                                    Intent ai =new Intent(getApplicationContext(),all_incomes.class);
                                    startActivity(ai);

                                    break;
                                case R.id.events:

                                    Intent h =new Intent(getApplicationContext(),Home.class);
                                    startActivity(h);

                                    break;
                                case R.id.report:

                                    Intent ar =new Intent(getApplicationContext(),reports.class);
                                    startActivity(ar);

                                    break;
                            }
                            // Returns false for every item, including the ones it handled.
                            return false;
                        }
                    });

                    popup.show();

                }catch (Exception e){
                    Toast.makeText(getApplicationContext(),"Error "+e.getMessage(),Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Adds a leading "Select Event" entry, so event names start at position 1. On any failure the
     * empty catch leaves the spinner without an adapter and no list is shown.
     */
    public void load_spinner(){
        try{

            String data=DB.get_event_list();


            JSONObject json = new JSONObject(data);
            JSONArray json_array = json.getJSONArray("events");
            JSONObject[] jsn= new JSONObject[json_array.length()];

            for (int i = 0; i < json_array.length(); i++)
            {
                jsn[i] = json_array.getJSONObject(i);
            }

            ArrayList<String> list = new ArrayList<String>();
            list.add("Select Event");
            for (int j = 0; j < jsn.length; j++) {
                list.add(jsn[j].getString("ENAME"));
            }

            ArrayAdapter adptr = new ArrayAdapter<String>(getApplicationContext(),
                    R.layout.support_simple_spinner_dropdown_item,list){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(20);

                    return v;

                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {

                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    // A transparent background lets the dropdown's own background show behind each
                    // row.
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(22);

                    return v;
                }
            };
            events_spinner.setAdapter(adptr);

        }catch (Exception e){

        }
    }

   /**
    * Rebuilds the list for the event currently selected, in the same way as the selection
    * listener, but using only static fields. onCreate must already have run so that
    * events_spinner, DB, activity and context are set. A spinner with no selection makes
    * getSelectedItem return null, and the catch shows the resulting message as a toast.
    */
   public static void load_list(){

        try{

            String event_name= events_spinner.getSelectedItem().toString().trim();

            String data=DB.Get_expenses_list_data(event_name);

            JSONObject json = new JSONObject(data);
            JSONArray json_array = json.getJSONArray("expenses");
            JSONObject[] jsn= new JSONObject[json_array.length()];

            for (int i = 0; i < json_array.length(); i++)
            {
                jsn[i] = json_array.getJSONObject(i);
            }

            ArrayList<String> ename = new ArrayList<String>();
            ArrayList<String> iname = new ArrayList<String>();
            ArrayList<String> amount = new ArrayList<String>();
            ArrayList<String> rid = new ArrayList<String>();
            ArrayList<String> time = new ArrayList<String>();
            ArrayList<String> remark = new ArrayList<String>();


            for (int j = 0; j < jsn.length; j++) {

                String exid=jsn[j].getString("EXID");
                String event=jsn[j].getString("ENAME");
                String exname=jsn[j].getString("EXNAME");
                String examount=jsn[j].getString("EXAMOUNT");
                String rem=jsn[j].getString("REMARK");
                String save_time=jsn[j].getString("TIME");

                rid.add(exid);
                ename.add(event);
                iname.add(exname);
                amount.add(examount);
                remark.add(rem);
                time.add(save_time);


            }

            expenses_adapter adapter=new expenses_adapter(activity,rid,ename,iname,amount,remark,time);
            RCV.setLayoutManager(new LinearLayoutManager(context));
            RCV.setAdapter(adapter);


        }catch (Exception e){
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

}
