/*
 * Shows the event list as the home screen and routes to the other screens. onCreate binds the
 * views into static fields, wires the add button and the popup menu in Action, then fills the
 * RecyclerView through load_list. load_list reads the database's event JSON into four parallel
 * lists for event_adapter. Because load_list is static and works only from those static fields,
 * add_event calls Home.load_list() to refresh this list after it changes events; that works only
 * once this onCreate has set the fields. A banner ad and an interstitial are loaded last, and the
 * interstitial is shown on the first back press.
 */
package e.pawartech.dailyexpenses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import e.pawartech.dailyexpenses.DB.Database;
import e.pawartech.dailyexpenses.adapter.event_adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Home extends AppCompatActivity
{
    /**
     * These are static so that load_list, which is itself static, can reach them when another
     * activity calls it. They point at the views of the most recently created Home.
     */
    public static RecyclerView RCV;
    public static Button add_event;
    public static Database DB;
    public static Activity activity;
    public static Context context;
    public static ImageView more;
    /**
     * Counts back presses that showed the interstitial; onBackPressed only checks whether it is
     * still 0.
     */
    int back_cnt=0;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView ;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        add_event = findViewById(R.id.add_event);
        DB = new Database(getApplicationContext());
        RCV = findViewById(R.id.event_RCV);
        more = findViewById(R.id.more);
        mAdView = findViewById(R.id.mAdView);

        // activity and context must be set before load_list runs, because it passes activity to
        // the adapter and context to the layout manager and to the error toast.
        activity = this;
        context = getApplicationContext();
        Action();
        load_list();

        // Any failure in ad setup is swallowed so the screen still works. If the interstitial
        // cannot be constructed, mInterstitialAd stays null and onBackPressed then just closes.
        try
        {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);


            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        catch (Exception e){}


    }

    ///////////////////////////////////////ADD EVENT DETAILS TO LAYOUT///////////////////////////////////////////////////////
    public static void load_list() {
        try {

            // Expects a JSON object whose events array holds objects with EID, ENAME, REMARK and
            // TIME, each read as a string.
            String Json_data = DB.get_event_list();

            JSONObject json = new JSONObject(Json_data);
            JSONArray arr = json.getJSONArray("events");
            JSONObject[] objects = new JSONObject[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                objects[i] = arr.getJSONObject(i);
            }

            // These are parallel lists: index i of each belongs to the same event, so three events
            // give four lists of size three. An empty events array gives an empty list on screen.
            ArrayList<String> R_id = new ArrayList();
            ArrayList<String> event_name = new ArrayList();
            ArrayList<String> event_remark = new ArrayList();
            ArrayList<String> event_date = new ArrayList();

            for (int i = 0; i < objects.length; i++) {
                // A missing key makes getString throw, which jumps to the catch, shows the message
                // and leaves the previous adapter in place.
                String id = objects[i].getString("EID");
                String name = objects[i].getString("ENAME");
                String remark = objects[i].getString("REMARK");
                String date_event = objects[i].getString("TIME");

                R_id.add(id);
                event_name.add(name);
                event_remark.add(remark);
                event_date.add(date_event);

            }


            event_adapter adapter = new event_adapter(
                    activity,
                    R_id,
                    event_name,
                    event_remark,
                    event_date
            );
            // A new layout manager and adapter are set on every call, so each refresh rebuilds the
            // whole list rather than updating single rows.
            RCV.setLayoutManager(new LinearLayoutManager(context));
            RCV.setAdapter(adapter);
        }
        catch (Exception e){Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();}


    }

    ////////////////////////// BACK BUTTON FUNCTION ///////////////////////////////////////
    @Override
    public void onBackPressed() {


        // back_cnt is never reset, so only the first back press in this activity's life shows the
        // ad. If ad setup failed there is no interstitial, and back closes.
        if(back_cnt==0 && mInterstitialAd!=null)
        {
            mInterstitialAd.show();

            back_cnt++;
        }
        else
            finish();
    }

    //Action Button Functions

    public void Action()
    {
        try
        {
            /// OPENS THE ADD EVENT SCREEN
            add_event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    // Opens the event form in add mode. Name and remark are sent as "0" and no rid
                    // extra is put, so add_event gets null for rid there; it uses rid only behind
                    // the update and delete buttons, which add mode hides.
                    Intent intent=new Intent(getApplicationContext(),add_event.class);
                    intent.putExtra("type","add");
                    intent.putExtra("remark","0");
                    intent.putExtra("name","0");
                    startActivity(intent);
                }
            });

            /// CALL TO CREAT MENU
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        //Creating the instance of PopupMenu
                        PopupMenu popup = new PopupMenu(getApplicationContext(), more);

                        popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                        {
                            public boolean onMenuItemClick(MenuItem item)
                            {
                                switch (item.getItemId())
                                {
                                    case R.id.events:

                                        // Finishes this Home and starts a new one, whose onCreate
                                        // reloads the list and rebinds the static fields.
                                        Intent intent=new Intent(getApplicationContext(),Home.class);
                                        finish();
                                        startActivity(intent);

                                        break;

                                    case R.id.expenses:
                                        Intent intent1=new Intent(getApplicationContext(),all_expenses.class);
                                        startActivity(intent1);
                                        break;

                                    case R.id.income:

                                        Intent intent3=new Intent(getApplicationContext(),all_incomes.class);
                                        startActivity(intent3);
                                        break;

                                    case R.id.report:
                                        Intent intent4=new Intent(getApplicationContext(),reports.class);
                                        startActivity(intent4);
                                        break;

                                    case R.id.rate:
                                        // Builds a market: URI from this app's package name and
                                        // opens it with ACTION_VIEW.
                                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(i);
                                        break;

                                    case R.id.about:
                                        Intent intent6=new Intent(getApplicationContext(),about_us.class);
                                        startActivity(intent6);

                                        break;

                                }

                                // Returns false for every item, so each click is reported as not
                                // consumed, even when it was handled above.
                                return false;
                            }
                        });

                        popup.show();
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Error "+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
        catch (Exception e){}

    }


}
