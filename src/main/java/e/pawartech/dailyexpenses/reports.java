/*
 * Shows the total income, total expenses and balance for an event chosen in a spinner.
 * load_spinner fills the spinner with event names from the database. action then attaches the
 * selection listener, which sums amounts through find_inc and find_expenses and renders the result
 * as HTML in a text view. onCreate also loads banner and interstitial ads, and the back key shows
 * the interstitial once before closing.
 */
package e.pawartech.dailyexpenses;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import e.pawartech.dailyexpenses.DB.Database;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class reports extends AppCompatActivity {

    Spinner event_spiner;
    Database DB;
    ArrayAdapter<String> adptr;
    TextView answer;
    /**
     * Counts back presses that showed the interstitial; only the first press is held back.
     */
    int back_cnt = 0;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports);

        DB = new Database(getApplicationContext());

        event_spiner = findViewById(R.id.event_spiner);
        answer = findViewById(R.id.event_data);



        mAdView = findViewById(R.id.mAdView);

        // The adapter is set before the listener is attached. Android spinners report their
        // initial selection after layout, so the first event's totals appear without a tap.
        load_spinner();

        action();


        // Ad setup is wrapped so that a failure leaves the screen working, with mInterstitialAd
        // possibly still null.
        try {

            // admob integration
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest2);
            // admob integration

        } catch (Exception e) {}

    }



    @Override
    public void onBackPressed() {

        // The first back press only shows the interstitial and stays on this screen; the second
        // one closes the activity. If ad setup failed there is no interstitial, and back closes.
        if (back_cnt == 0 && mInterstitialAd != null) {
            // interstial ad
            mInterstitialAd.show();
            // interstial ad
            back_cnt = back_cnt + 1;
        } else {
            finish();
        }
    }


    public void action () {

        try {
            //spiner 1

            event_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected (AdapterView<?> parent, View view, int position, long id) {

                    // The name is trimmed and then matched exactly against event_name. A stored
                    // name with leading or trailing spaces finds no rows, so both totals come out
                    // 0.
                    String event_name = event_spiner.getSelectedItem().toString().trim();
                    float tot_expenses = find_expenses(event_name);
                    float tot_income = find_inc(event_name);

                    // The balance is income minus expenses as a float: income 1500.0 and expenses
                    // 420.5 show a balance of 1079.5.
                    String answers = "&nbsp;&nbsp;&nbsp; <br><br><h2> Total Income   :   " + tot_income + "<br><br>&nbsp;&nbsp;&nbsp; Total Expenses :   " + tot_expenses + "<br><br>&nbsp;&nbsp;&nbsp; Balance Amount :   " + (tot_income - tot_expenses) + "</h2><br><br>";

                    // fromHtml with a mode flag exists from API 24; older devices use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        answer.setText(Html.fromHtml(answers, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        answer.setText(Html.fromHtml(answers));
                    }
                }

                @Override
                public void onNothingSelected (AdapterView<?> parent) {
                }
            });
            //spiner 1

        } catch(Exception ex) {}

    }

    /**
     * Sums EXAMOUNT over the chosen event's expenses. The catch sits outside the loop, so the
     * first unparsable amount stops the sum: amounts "100", "abc", "50" return 100. With no rows
     * or a failed query the result is 0.
     */
    public float find_expenses (String event_name) {
        float tot_expenses = 0;
        try {
            String examount = "0";

            String event_data = DB.Get_expenses_list_data(event_name);

            JSONObject obj = new JSONObject(event_data.trim());
            JSONArray ajr = obj.getJSONArray("expenses");


            JSONObject[] rows = new JSONObject[ajr.length()];
            for (int i = 0; i < ajr.length(); i++) {
                rows[i] = ajr.getJSONObject(i);
            }


            for (int i = 0; i < rows.length; i++) {

                examount = rows[i].getString("EXAMOUNT").trim();

                tot_expenses = tot_expenses + Float.parseFloat(examount);

            }

        } catch (Exception ex) {}

        return tot_expenses;
    }


    /**
     * Same summing as find_expenses, over IAMOUNT: amounts "200" and "50.5" give 250.5.
     */
    public float find_inc (String event_name) {
        float tot_incomes = 0;
        try {
            String iamount = "0";

            String event_data = DB.Get_income_list_data(event_name);

            JSONObject obj = new JSONObject(event_data.trim());
            JSONArray ajr = obj.getJSONArray("incomes");


            JSONObject[] rows = new JSONObject[ajr.length()];
            for (int i = 0; i < ajr.length(); i++) {
                rows[i] = ajr.getJSONObject(i);
            }


            for (int i = 0; i < rows.length; i++) {

                iamount = rows[i].getString("IAMOUNT").trim();

                tot_incomes = tot_incomes + Float.parseFloat(iamount);

            }

        } catch (Exception ex) {}
        return tot_incomes;
    }



    /**
     * Names come in the order get_event_list returns them, newest event first. If anything throws,
     * the spinner is left without an adapter and no totals are shown.
     */
    public void load_spinner () {

        try {

            String events = DB.get_event_list();

            JSONObject obj = new JSONObject(events.trim());
            JSONArray ajr = obj.getJSONArray("events");


            JSONObject[] rows = new JSONObject[ajr.length()];
            for (int i = 0; i < ajr.length(); i++) {
                rows[i] = ajr.getJSONObject(i);
            }

            ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < rows.length; i++) {
                list.add(rows[i].getString("ENAME"));
            }

            adptr = new ArrayAdapter<String>(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, list) {
                @Override
                public View getView (int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(Color.BLACK);
                    ((TextView) v).setTextSize(20);
                    return v;
                }

                @Override
                public View getDropDownView (int position, View convertView, ViewGroup parent) {
                    // Dropdown rows are built with getView, then given a transparent background
                    // and 22sp text, larger than the 20sp closed view.
                    View v = super.getView(position, convertView, parent);
                    v.setBackgroundColor(Color.TRANSPARENT);
                    ((TextView) v).setTextColor(Color.BLACK);
                    ((TextView) v).setTextSize(22);
                    return v;
                }
            };
            event_spiner.setAdapter(adptr);



        } catch (Exception ex) {}

    }


}
