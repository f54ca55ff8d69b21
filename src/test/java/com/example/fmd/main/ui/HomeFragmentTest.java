/*
 * Adds HomeFragment, built with newInstance(1), into the shell's content frame, then checks its
 * four-tab strip and its starting page. It then posts a ShowShopEvent on the default EventBus and
 * checks that the pager moves to the first page.
 */
package com.example.fmd.main.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.event.ShowShopEvent;
import com.example.fmd.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The tabbed home variant (shop, video, live, mall) that a caller creates with newInstance. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void opensOnTheGivenTabAndShowShopEventTurnsToTheShop() {
        TestSupport.server();
        new SpUtil(RuntimeEnvironment.getApplication()).setValue("mIsFirstIn", false);
        MainTabActivity activity = MainTabActivityTest.start();
        // The argument 1 sets the starting page, so the pager must show index 1 once the fragment
        // is laid out.
        HomeFragment home = HomeFragment.newInstance(1);
        // commitNow attaches the fragment synchronously, so its views exist before the looper
        // runs.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, home).commitNow();
        // Advances the main looper by 200 ms so posted layout and page changes finish before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(4, home.tabLayout.getTabCount());
        assertEquals("积分商城", home.tabLayout.getTabAt(3).getText().toString());
        assertEquals(1, home.vpContent.getCurrentItem());

        // The fragment reacts on the main looper, so looper time is advanced again before the page
        // is read.
        EventBus.getDefault().post(new ShowShopEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, home.vpContent.getCurrentItem());
    }
}
