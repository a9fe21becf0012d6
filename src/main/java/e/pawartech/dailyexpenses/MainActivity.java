package e.pawartech.dailyexpenses;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import e.pawartech.dailyexpenses.DB.Database;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Splash screen: shows activity_main full screen for about two seconds, then replaces itself with
 * Home.
 */
public class MainActivity extends AppCompatActivity
{
    public static AlertDialog alertDialog;
    public static ConnectivityManager connectivityManager;
    public static ProgressDialog dialog;
    public static AlertDialog.Builder dialogBuilder;
    public static NetworkInfo networkInfo;

    Context context;
    Activity activity;


    ///////////////////////////////////////////////////////////////////////////////////
    private final int REQUEST_CODE = 999;
    ///////////////////////////////////////////////////////////////////////////////////


    private CountDownTimer timer;
    /**
     * Countdown length in milliseconds. onTick overwrites it with the time left, so a second
     * start_timer call would start from the remainder, not 2000.
     */
    private long time_millis=2000;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ///// HIDE CONTROLS /////////////////
        //Hide Navigation Bar
        final View decorView = getWindow().getDecorView();
        // The immersive sticky flags need API 19, so older devices keep their system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        ///////////////////////////////////////////////////////////////////////////

        context = getApplicationContext();
        activity = this;


        start_timer();
    }

    /**
     * Counts down time_millis with a tick every 1000 ms. With 2000 ms that is about two ticks before
     * onFinish.
     */
    public void start_timer()
    { timer=new CountDownTimer(time_millis,1000)
    {
        @Override
        public void onTick(long millis)
        {
            time_millis=millis;

        }

        @Override
        public void onFinish()
        {
            // finish comes first so the splash leaves the back stack and back from Home does not
            // return to it.
            finish();
            Intent in=new Intent(MainActivity.this, Home.class);
            startActivity(in);

        }

    }. start();}
//////////////////////////////////////////////////////MAKE A FILE HERE ////////////////////////////////
    public void MakeDB(){

        // Copies the app's database file (Database.DB_NAME, where the context keeps databases) to
        // e_data_copy.db at the root of external storage, overwriting any earlier copy.
        FileChannel source = null;
        FileChannel destination = null;

        try
        {

        File sd = Environment.getExternalStorageDirectory();

            // Nothing is copied unless external storage is writable. Each outcome is reported by a
            // toast.
            if (sd.canWrite())
            {

            String currentDBPath = activity.getDatabasePath(Database.DB_NAME).getPath();

            File currentDB = new File(currentDBPath);

            File backupDB = new File(sd, "e_data_copy.db");


                if (currentDB.exists())
                {
                    source = new FileInputStream(currentDB).getChannel();
                    destination = new FileOutputStream(backupDB).getChannel();

                    // Copies source.size() bytes from position 0, the whole file.
                    destination.transferFrom(source, 0, source.size());

                    source.close();
                    destination.close();

                    Toast.makeText(context,"File Created ",Toast.LENGTH_SHORT).show();

                }
                else
                    Toast.makeText(context,"File Not Found ",Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(context,"You Cannot Write",Toast.LENGTH_SHORT).show();

        }
        catch (Exception e)
        {Toast.makeText(context,"Error  "+e.getMessage(),Toast.LENGTH_SHORT).show();}
        finally
        {
            // Closes what a failed copy left open; closing a closed channel does nothing.
            try { if (source != null) source.close(); if (destination != null) destination.close(); }
            catch (Exception e) {}
        }
    }

}
