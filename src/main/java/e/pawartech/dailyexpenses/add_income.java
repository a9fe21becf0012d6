/*
 * Shows a form for adding a new income record or editing an existing one, depending on the "type"
 * extra in the launching intent. onCreate copies the intent's extras into fields, fills the event
 * spinner from the database's event list, and then either shows the add/reset buttons or shows the
 * update/delete buttons and pre-fills the form. Each button writes through Database, then calls
 * all_incomes.load_list() so the income list screen reflects the change, then clears the text
 * fields. load_spinner must run before set_old, because set_old looks up the old event in the
 * adapter that load_spinner builds.
 */
package e.pawartech.dailyexpenses;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import e.pawartech.dailyexpenses.DB.Database;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class add_income extends AppCompatActivity {


    Spinner income_spiner;
    EditText income_name,income_remark,income_amount;
    Button add,reset,update,delete;
    LinearLayout layout_add,layout_edit;

    Database DB;
    ArrayAdapter<String> adptr;
    /**
     * Filled from the launching intent's extras in onCreate; rid is the record id passed to
     * Update_income and Delete_income, and old_ename is looked up in the spinner to preselect the
     * record's event.
     */
    String type="",old_name="",old_amount="",old_remark="",old_ename="",rid="";
    private AdView mAdView,mAdView1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_income);


        // The launching intent must carry extras. all_incomes sends type "add" with every other
        // key set to "0", and type must not be null because equalsIgnoreCase is called on it
        // below.
        Bundle bundle= getIntent().getExtras();

        type=bundle.getString("type");
        rid=bundle.getString("rcid");
        old_remark=bundle.getString("remark");
        old_name=bundle.getString("name");
        old_amount=bundle.getString("amount");
        old_ename=bundle.getString("ename");

        mAdView = findViewById(R.id.mAdView);
        mAdView1 = findViewById(R.id.mAdView1);

        DB =new Database(getApplicationContext());

        income_spiner=findViewById(R.id.incomes_spinner);
        income_name=findViewById(R.id.income_name);
        income_remark=findViewById(R.id.income_remark);
        income_amount=findViewById(R.id.income_amount);
        add=findViewById(R.id.add);
        reset=findViewById(R.id.reset);
        update=findViewById(R.id.update);
        delete=findViewById(R.id.delete);

        layout_edit=findViewById(R.id.edit_btns);
        layout_add=findViewById(R.id.add_btns);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);
        // Must run before set_old, which reads adptr. If loading fails, adptr stays null and
        // set_old's empty catch swallows the resulting exception, leaving the fields blank.
        load_spinner();


        // Any type other than "edit" (case ignored), such as "add", shows the add/reset buttons
        // instead.
        if(type.equalsIgnoreCase("edit")){
            layout_add.setVisibility(View.GONE);
            layout_edit.setVisibility(View.VISIBLE);
            set_old();
        }else {
            layout_add.setVisibility(View.VISIBLE);
            layout_edit.setVisibility(View.GONE);

        }

        action();
    }

    public void load_spinner(){

        try{

            // Expects a JSON object whose "events" array holds objects with an "ENAME" string.
            // Names are listed in array order with no leading entry, unlike the list screens. Any
            // parse failure leaves the spinner without an adapter.
            String data=DB.get_event_list();


            JSONObject json = new JSONObject(data);
            JSONArray json_array = json.getJSONArray("events");
            JSONObject[] jsn= new JSONObject[json_array.length()];

            for (int i = 0; i < json_array.length(); i++)
            {
                jsn[i] = json_array.getJSONObject(i);
            }

            ArrayList<String> list = new ArrayList<String>();
            for (int j = 0; j < jsn.length; j++) {
                list.add(jsn[j].getString("ENAME"));
            }

            adptr = new ArrayAdapter<String>(getApplicationContext(),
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
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(22);

                    return v;
                }
            };
            income_spiner.setAdapter(adptr);

        }catch (Exception e){

        }
    }

    public void set_old(){
        try{

            income_name.setText(old_name);
            income_remark.setText(old_remark);
            income_amount.setText(old_amount);

            // getPosition compares names with equals, so the name must match exactly. It returns
            // -1 when the name is not in the list.
            int spinnerPosition = adptr.getPosition(old_ename);
            income_spiner.setSelection(spinnerPosition);

        }catch (Exception e){

        }
    }

    public void action(){
        try{



            // Returning false leaves every key event to the field's default handling, so typing
            // into the amount field is unaffected.
            income_amount.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    return false;
                }
            });

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  add_data();
                }
            });

            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  reset();
                }
            });

            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    update_data();
                }
            });

          delete.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                delete_data();
              }
          });

        }catch (Exception e){

        }
    }

    public void delete_data(){
        try{
            // Deletes by the rid received in the extras. The following load_list is static and
            // reads all_incomes' static fields, so all_incomes must have been created earlier in
            // the process.
            DB.Delete_income(rid);
            Toast.makeText(getApplicationContext(),"Record Delete Sucessful",Toast.LENGTH_SHORT).show();
            reset();
            all_incomes.load_list();

        }catch (Exception e){
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }


    public void update_data(){
        try{

            String name=income_name.getText().toString().trim();
            String remark=income_remark.getText().toString().trim();
            String amount=income_amount.getText().toString().trim();

            // Only name, amount and remark are sent along with rid; the spinner selection is not
            // read here.
            DB.Update_income(name,amount,remark,rid);

            all_incomes.load_list();

            Toast.makeText(getApplicationContext(),"Data Updated Sucessful",Toast.LENGTH_SHORT).show();


            reset();

        }catch (Exception e){
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    public void add_data(){
        try{

            // An empty spinner makes getSelectedItem return null, so toString throws. The catch
            // then shows a toast and nothing is inserted.
            String event_name=income_spiner.getSelectedItem().toString().trim();
            String eventid=DB.Get_Id(event_name);


            String name=income_name.getText().toString().trim();
            String remark=income_remark.getText().toString().trim();
            String amount=income_amount.getText().toString().trim();

            DB.InsertInto_income(eventid,name,amount,remark);

            // The refresh runs before the toast and reset. If the insert throws, none of these
            // steps run and the typed values stay in the fields.
            all_incomes.load_list();

            Toast.makeText(getApplicationContext(),"Data Inserted Sucessful",Toast.LENGTH_SHORT).show();


            reset();

        }catch (Exception e){
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears only the three text fields. The spinner selection and the visible button row stay as
     * they are, so after an edit the update and delete buttons still act on the same rid.
     */
    public void reset(){
        income_name.setText("");
        income_remark.setText("");
        income_amount.setText("");
    }

}
