/*
 * Shows the about screen by inflating the about_us layout, with no other logic.
 */
package e.pawartech.dailyexpenses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class about_us extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);

    }
}
