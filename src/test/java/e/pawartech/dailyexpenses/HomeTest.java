package e.pawartech.dailyexpenses;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import static e.pawartech.dailyexpenses.ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
    @Test
    public void moreMenusOpenTheirScreens() throws Exception
    {
        Home home = open(Home.class, new Intent());
        choose(home, R.id.report);
        assertEquals(reports.class.getName(), started().getComponent().getClassName());

        choose(home, R.id.expenses);
        Activity expenses = next();
        choose(expenses, R.id.about);
        assertEquals(about_us.class.getName(), started().getComponent().getClassName());
    }

    /** Taps the screen's "more" icon and picks an item in the popup menu that it opens. */
    private static void choose(Activity screen, int item)
    {
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        click(screen, R.id.more);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotSame(before, popup);
        popup.getMenu().performIdentifierAction(item, 0);
    }
}
