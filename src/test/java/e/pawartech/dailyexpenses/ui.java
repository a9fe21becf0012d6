package e.pawartech.dailyexpenses;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: drives the app's screens under Robolectric the way a user does. */
class ui
{
    static <T extends Activity> T open(Class<T> screen, Intent intent)
    {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the last tap started, with the intent it was started with. */
    static Activity next() throws ClassNotFoundException
    {
        Intent intent = started();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Intent started()
    {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id)
    {
        activity.findViewById(id).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text)
    {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Chooses the spinner entry with this text. */
    static void pick(Activity activity, int id, String entry)
    {
        Spinner spinner = activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).equals(entry)) spinner.setSelection(i);
        idle();
    }

    static List<String> entries(Activity activity, int id)
    {
        Spinner spinner = activity.findViewById(id);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) entries.add(spinner.getItemAtPosition(i).toString());
        return entries;
    }

    /** The rows a RecyclerView shows, each as its TextViews' texts joined by "|". */
    static List<String> rows(Activity activity, int id)
    {
        RecyclerView list = laidOut(activity, id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
        {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            List<String> texts = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) texts.add(((TextView) row.getChildAt(j)).getText().toString());
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    static void tapRow(Activity activity, int id, int index)
    {
        laidOut(activity, id).getChildAt(index).performClick();
        idle();
    }

    /** Scrolls the list so that the row at this position shows. */
    static void scrollTo(Activity activity, int id, int position)
    {
        laidOut(activity, id).scrollToPosition(position);
        idle();
    }

    /** Lays out the screen's whole window at a phone's size, then finds the list in it. */
    private static RecyclerView laidOut(Activity activity, int id)
    {
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        return activity.findViewById(id);
    }
}
