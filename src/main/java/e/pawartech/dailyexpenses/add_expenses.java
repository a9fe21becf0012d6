/*
 * Form for creating, editing and deleting one expense tied to an event. onCreate reads the extras,
 * loads two banner ads and fills the spinner with event names from the database. It then shows the
 * add buttons, or for type "edit" the edit buttons with the old values prefilled. load_spinner
 * must run before set_old, because set_old looks the old event name up in the spinner's adapter.
 * Every write goes through Database and then refreshes the list screen with
 * all_expenses.load_list().
 */
package e.pawartech.dailyexpenses;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

public class add_expenses extends AppCompatActivity
{
    Spinner expenses_spiner;
    EditText expenses_name,expenses_remark,expenses_amount;
    Button add,reset,update,delete;
    Database DB;
    String type = "";
    /**
     * These hold the values of the record being edited; old_ename is the event name used to
     * preselect the spinner.
     */
    String old_name = "",old_amount="",old_remark = "",old_ename="";
    String rid = "";

    private AdView mAdView,mAdView1;


    LinearLayout layout_edit,layout_add;
    ArrayAdapter<String> adptr;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_expenses);

        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        // The record id arrives under the key rcid here, not rid as on the event form.
        rid = extras.getString("rcid");
        old_remark = extras.getString("remark");
        old_name = extras.getString("name");
        old_amount = extras.getString("amount");
        old_ename = extras.getString("ename");

        mAdView = findViewById(R.id.mAdView);
        mAdView1 = findViewById(R.id.mAdView1);

        DB= new Database(getApplicationContext());
        expenses_spiner = findViewById(R.id.expenses_spinner);
        expenses_name = findViewById(R.id.expenses_name);
        expenses_remark = findViewById(R.id.expenses_remark);
        expenses_amount = findViewById(R.id.expenses_amount);
        add = findViewById(R.id.add);
        reset = findViewById(R.id.reset);
        update = findViewById(R.id.update);
        delete = findViewById(R.id.delete);

        layout_edit = findViewById(R.id.edit_btns);
        layout_add = findViewById(R.id.add_btns);

        // Unlike on the home screen, these ad requests are not in a try block, so an exception
        // from them stops onCreate before the spinner and buttons are set up.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView1.loadAd(adRequest1);
        load_spinner();


        if (type.equalsIgnoreCase("edit"))
        {
            layout_add.setVisibility(View.GONE);
            layout_edit.setVisibility(View.VISIBLE);
            set_old();
        }
        else
        {
            layout_add.setVisibility(View.VISIBLE);
            layout_edit.setVisibility(View.GONE);
        }
        action();
    }

    ///////////////////////////////////  SPINNER FUNCTION  ///////////////////////////////
    public void load_spinner()
    {
        try
        {
            // Reads the same events JSON as the home list but keeps only ENAME. The spinner
            // therefore holds event names in the order the database returns them, and the id is
            // looked up again on insert.
            String Json_data = DB.get_event_list();

            JSONObject json = new JSONObject(Json_data);
            JSONArray arr = json.getJSONArray("events");
            JSONObject[] objects = new JSONObject[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                objects[i] = arr.getJSONObject(i);
            }
            ArrayList<String> event_name = new ArrayList();
            for (int i = 0; i < objects.length; i++) {
                String name = objects[i].getString("ENAME");

                event_name.add(name);
            }

            // Anonymous subclass that restyles each row: black text at 20 sp in the closed
            // spinner.
            adptr = new ArrayAdapter<String>
                    (getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, event_name) {
                public View getView(int position, View convertView, ViewGroup parent) {

                    TextView myText = (TextView) super.getView(position, convertView, parent);
                    myText.setTextColor(Color.BLACK);
                    myText.setTextSize(20f);
                    return myText;
                }

                @Override
                public View getDropDownView(int pos, View cView, ViewGroup parent) {
                    // Dropdown rows are built with getView as well, so they use the same item
                    // layout, only with 22 sp text.
                    TextView myText = (TextView) super.getView(pos, cView, parent);
                    myText.setTextColor(Color.BLACK);
                    myText.setTextSize(22f);
                    return myText;
                }
            };
            // If parsing threw earlier, this line is never reached: adptr stays null and the
            // spinner is empty.
            expenses_spiner.setAdapter(adptr);
        }
        catch (Exception e){}
    }

    //////////////////////////SET DATA INTO CONTROLS //////////////////////////////
    public void set_old()
    {
        try
        {
            expenses_name.setText(old_name);
            expenses_remark.setText(old_remark);
            expenses_amount.setText(old_amount);
            // getPosition returns -1 when old_ename is not among the names. If adptr is null this
            // line throws and the exception is swallowed, after the three text fields have already
            // been filled.
            expenses_spiner.setSelection(adptr.getPosition(old_ename));
        }

        catch (Exception e){}
    }

    ////////////////////////////  FUNCTION CONTROLS //////////////////////////////
    public void action()
    {
        try
        {
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    add_data();
                }
            });

            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    reset();
                }
            });

            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    update_data();
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete_data();

                }
            });
        }
        catch (Exception e){}
    }

    //////////////////////////////  FUNCTION DELETE RECORD FROM GIVEN CID ////////////////////////////
    public void delete_data()
    {
        try
        {
            DB.Delete_expenses(rid);
            Toast.makeText(getApplicationContext(),"Record Delete Sucessful",Toast.LENGTH_SHORT).show();
            reset();
            // Refreshes the expense list screen through its static method, the same way
            // Home.load_list does for events.
            all_expenses.load_list();
        }
        catch (Exception e){Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();}
    }

    /////////////////////////////////   FUNCTION UPDATE RECORD FROM GIVEN CID  ////////////////////////////////////////
    public void update_data()
    {
        String name,remark,amount;

        try
        {
            name= expenses_name.getText().toString().trim();
            remark = expenses_remark.getText().toString().trim();
            amount= expenses_amount.getText().toString().trim();
            // The event link is not passed, so changing the spinner in edit mode does not move the
            // expense to another event. amount is sent as the trimmed text, without parsing.
            DB.Update_expenses(name,amount,remark,rid);
            all_expenses.load_list();
            Toast.makeText(getApplicationContext(),"Data Updated Sucessful",Toast.LENGTH_SHORT).show();
            reset();

        }catch (Exception  e){Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();}


    }

    /////////////////////////////////  FUNCTION TO INSERT RECORD INTO TABLE ////////////////////////////////////////

    public void add_data()
    {
        try
        {
            // getSelectedItem returns null when the spinner has no events, and toString then
            // throws. The catch shows the message and nothing is inserted.
            String selected = expenses_spiner.getSelectedItem().toString().trim();
            // Database.Get_Id turns the selected name back into an event id, so the name is the
            // only link from the selection to the event.
            String eid = DB.Get_Id(selected);

            String name = expenses_name.getText().toString().trim();
            String remark =expenses_remark.getText().toString().trim();
            String amount = expenses_amount.getText().toString().trim();

            DB.InsertInto_expenses(eid,name,amount,remark);
            all_expenses.load_list();
            Toast.makeText(getApplicationContext(),"Data Inserted Sucessful",Toast.LENGTH_SHORT).show();
            reset();
        }catch (Exception e){Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();}

    }

    ////////////////////////////  FUNCTION TO RESET ALL DATA ///////////////////////////////
    public void reset()
    {
        // The spinner selection is kept, so several expenses can be added to the same event in a
        // row.
        expenses_name.setText("");
        expenses_remark.setText("");
        expenses_amount.setText("");
    }

}
