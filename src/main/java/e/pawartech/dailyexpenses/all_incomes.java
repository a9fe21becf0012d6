/*
 * Lists the stored income records for the event chosen in a spinner, and opens add_income to
 * create new ones. The spinner holds a leading "Select Event" entry followed by the event names
 * from Database. Each selection fetches that event's incomes as JSON, splits each record into six
 * index-aligned lists and shows them in the RecyclerView through an income_adapter. The views,
 * database, activity, context and adapter are static fields set in onCreate. This lets add_income
 * call the static load_list after each insert, update or delete to refresh the list for the event
 * still selected here.
 */
package e.pawartech.dailyexpenses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import e.pawartech.dailyexpenses.DB.Database;
import e.pawartech.dailyexpenses.adapter.income_adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class all_incomes extends AppCompatActivity {

    public static Button add_income;
    public static RecyclerView RCV;
  public static   Spinner events_spinner;
  public static   ImageView more;
    public static Database DB;
    Typeface tfavv;
    public static Activity activity;
    public static Context context;
    /**
     * Replaced on every rebuild, so it always holds the adapter currently attached to RCV.
     */
    public static income_adapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_incomes);

        DB=new Database(getApplicationContext());
        add_income=findViewById(R.id.ad_income);
        RCV=findViewById(R.id.inc_RCV);
        more=findViewById(R.id.more);
        events_spinner=findViewById(R.id.events_spiner);

        activity=this;


        load_spinner();

        // action is static and reads only the static fields assigned above. context is assigned
        // just after it, but the listeners read context only when they fire, after onCreate
        // returns.
        action();

        context=getApplicationContext();

    }

    /**
     * Returns null until onCreate has run at least once.
     */
    public static Context Get_Context(){
        return context;
    }


    public static void action(){

        add_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              // Started through the stored activity rather than through context, because starting
              // an activity from an application context requires FLAG_ACTIVITY_NEW_TASK. Every
              // extra key is supplied, with "0" for all keys except type.
              Intent i =new Intent(context,add_income.class);

              i.putExtra("type","add");
              i.putExtra("ename","0");
              i.putExtra("amount","0");
              i.putExtra("name","0");
              i.putExtra("rcid","0");
              i.putExtra("remark","0");

              activity.startActivity(i);

            }
        });

        // Also fires for the spinner's initial selection. At position 0 it queries with the text
        // "Select Event" as the event name.
        events_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String event_name= events_spinner.getSelectedItem().toString().trim();

                // This call sits outside the try, so an exception from the lookup is not caught by
                // the handler below.
                String data=DB.Get_income_list_data(event_name);


                try{

                    // Expects a JSON object with an "incomes" array whose records carry IID,
                    // ENAME, INAME, IAMOUNT, REMARK and TIME strings.
                    JSONObject json = new JSONObject(data);
                    JSONArray json_array = json.getJSONArray("incomes");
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


                    // Record j adds entry j to each of the six lists, keeping them aligned. For
                    // example, three records give three-entry lists, with rid holding the IIDs in
                    // array order. A record missing any key makes getString throw, and the message
                    // is shown as a toast instead.
                    for (int j = 0; j < jsn.length; j++) {

                        String iid=jsn[j].getString("IID");
                        String event=jsn[j].getString("ENAME");
                        String income_name=jsn[j].getString("INAME");
                        String iamount=jsn[j].getString("IAMOUNT");
                        String rem=jsn[j].getString("REMARK");
                        String save_time=jsn[j].getString("TIME");

                        rid.add(iid);
                        ename.add(event);
                        iname.add(income_name);
                        amount.add(iamount);
                        remark.add(rem);
                        time.add(save_time);


                    }

                    // Assigns the static adapter, so later rebuilds and other screens see the
                    // adapter now attached to RCV.
                    adapter=new income_adapter(activity,rid,ename,iname,amount,remark,time);
                    RCV.setLayoutManager(new LinearLayoutManager(context));
                    RCV.setAdapter(adapter);


                }catch (Exception e){
                    Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Adds a leading "Select Event" entry, so event names start at position 1. Any failure leaves
     * the spinner without an adapter.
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
     * Called by add_income after each insert, update or delete. It rebuilds the list for whichever
     * event is selected here, not the event of the changed record. It relies on onCreate having
     * set the static fields, and any failure is shown as a toast.
     */
    public static void load_list(){

        try{

            String event_name= events_spinner.getSelectedItem().toString().trim();

            String data=DB.Get_income_list_data(event_name);

            JSONObject json = new JSONObject(data);
            JSONArray json_array = json.getJSONArray("incomes");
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

                String iid=jsn[j].getString("IID");
                String event=jsn[j].getString("ENAME");
                String income_name=jsn[j].getString("INAME");
                String iamount=jsn[j].getString("IAMOUNT");
                String rem=jsn[j].getString("REMARK");
                String save_time=jsn[j].getString("TIME");

                rid.add(iid);
                ename.add(event);
                iname.add(income_name);
                amount.add(iamount);
                remark.add(rem);
                time.add(save_time);


            }

            adapter=new income_adapter(activity,rid,ename,iname,amount,remark,time);
            RCV.setLayoutManager(new LinearLayoutManager(context));
            RCV.setAdapter(adapter);


        }catch (Exception e){
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

}
