/*
 * Form for creating, editing and deleting one event. onCreate reads the launching intent's extras:
 * type "edit" shows the edit buttons and prefills name and remark, and any other type shows the
 * add buttons. Each button handler writes through Database, then calls Home.load_list() so the
 * home list underneath shows the change, and clears the fields. The rid extra selects the record
 * for update and delete.
 */
package e.pawartech.dailyexpenses;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import e.pawartech.dailyexpenses.DB.Database;

public class add_event extends AppCompatActivity
{
    public static EditText event_name,event_remark;
    public static Button add,reset,upd,delete;
    public static Context context;
    public static Database DB;
    public static String type="",old_remark="",old_name="",rid="";
    public static LinearLayout layout_edit,layout_add;
    public static Activity activity;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_event);

        // getExtras returns null when the intent carries no extras, and type must be non-null for
        // the equalsIgnoreCase check, so every caller has to send type.
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        rid = extras.getString("rid");

        old_remark = extras.getString("remark");
        old_name = extras.getString("name");
        DB = new Database(getApplicationContext());

        event_name = findViewById(R.id.event_name);
        event_remark = findViewById(R.id.event_remark);

        add = findViewById(R.id.add);
        reset = findViewById(R.id.reset);
        upd = findViewById(R.id.update_btn);
        delete= findViewById(R.id.delete);

        layout_edit = findViewById(R.id.edit_btns);
        layout_add = findViewById(R.id.add_btns);

        // The comparison ignores case, so "Edit" or "EDIT" also select edit mode.
        if(type.equalsIgnoreCase("edit"))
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


    ////////////////////////////////////// SET DATA TO CONTROLS //////////////////////////////

    public void set_old()
    {
        event_name.setText(old_name);
        event_remark.setText(old_remark);

    }

 /////////////////////////////////////////ACTION BUTTON FUNCTION /////////////////////////////////

    public void action()
    {
        try
        {
            //////////////////   ADD BUTTON         /////////////////////////////////
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    add_data();
                }
            });

            ///////////////////// RESET BUTTON   ///////////////////////////////

            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    reset();
                }
            });

            //////////////////////// UPDATE BUTTON   /////////////////////////////
            upd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    update_data();
                }
            });

            /////////////////////////////// DELETE BUTTON/////////////////////

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete_data();

                }
            });
        }
        catch (Exception e){}
    }


    /////////////////////////////////    METHOD TO DELETE GIVEN RECORD ///////////////
    public void delete_data()
    {
        try
        {
            // Only the text fields are cleared afterwards, so rid still holds the deleted id and
            // the screen stays open.
            DB.Delete_event(rid);
            Toast.makeText(getApplicationContext(),"Record Delete Sucessful",Toast.LENGTH_SHORT).show();
            reset();
            Home.load_list();
        }
        catch (Exception e){Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();}
    }



    ///////////////////////////////  FUNCTION TO UPDATE GIVEN RECORD /////////////////////////////////

    public void update_data()
    {
        String name,remark;

        try
        {
            // Input is trimmed but not checked, so an empty field is passed to Update_event as an
            // empty string.
            name= event_name.getText().toString().trim();
            remark = event_remark.getText().toString().trim();
            DB.Update_event(name,remark,rid);
            // Home is refreshed before the toast and reset here, while delete_data resets first.
            // Either order gives the same result, since reset only touches this screen's fields.
            Home.load_list();
            Toast.makeText(getApplicationContext(),"Data Updated Sucessful",Toast.LENGTH_SHORT).show();
            reset();

        }catch (Exception  e){Toast.makeText(getApplicationContext(),"on call "+e.getMessage(),Toast.LENGTH_SHORT).show();}


    }

  /////////////////////////////////////     FUNCTION TO INSERT NEW RECORD     //////////////////////
    public void add_data()
    {
        try
        {
            String name= event_name.getText().toString().trim();
            String remark = event_remark.getText().toString().trim();
            // Only name and remark are given here, so any EID or TIME later shown in the list
            // comes from Database.
            DB.InsertInto_event(name,remark);
            Home.load_list();
            Toast.makeText(getApplicationContext(),"Data Inserted Sucessful",Toast.LENGTH_SHORT).show();
            reset();
        }catch (Exception e){Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();}

    }

    ////////////////////  FUNCTION TO RESET ALL COTROLS DATA //////////////////
    public void reset()
    {
        // Clears only the two text fields; type, rid and the visible button group stay as onCreate
        // set them.
        event_name.setText("");
        event_remark.setText("");
    }

}
