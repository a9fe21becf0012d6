/*
 * Opens MainActivity and idles the main looper past its countdown. It then opens the screen that
 * was started with ui.next and prints every visible TextView in that window depth-first, each with
 * its class name and text.
 */
package e.pawartech.dailyexpenses;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: MainActivity, its countdown run out, then the
 * screen it opened, printed. Run with: mvn test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class start
{
    public static void main(String[] args)
    {
        // The exit code is 0 only when the test passed and 1 otherwise, so a calling build step
        // sees failures.
        System.exit(JUnitCore.runClasses(start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception
    {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds runs past the countdown, which MainActivityTest places between 1.5 and 2.1
        // seconds.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity screen = ui.next();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView());
    }

    static void print(View view)
    {
        // A hidden view skips its whole subtree. Buttons and EditTexts are TextViews, so they
        // print as well.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
