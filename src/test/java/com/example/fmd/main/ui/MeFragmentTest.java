/*
 * Opens the shell's me tab for a signed-out visitor, a signed-in user and a seeded host, then
 * checks the name text, the order badge counts, the start-live button and a menu item. openMeTab
 * starts the shell through MainTabActivityTest.start and clicks the TAB_ME button. Login state is
 * set beforehand with TestSupport.loggedInBefore.
 */
package com.example.fmd.main.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.live.ui.PushLiveActivity;
import com.example.fmd.util.SpUtil;

import io.flutter.embedding.android.FlutterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The me tab: the user and the order badges when signed in, the login prompt when not, and its menu. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Skips the first-run agreement so its dialog does not cover the tab.
        new SpUtil(RuntimeEnvironment.getApplication()).setValue("mIsFirstIn", false);
    }

    private static MainTabActivity openMeTab() {
        MainTabActivity activity = MainTabActivityTest.start();
        ((android.view.ViewGroup) activity.findViewById(R.id.ll_tab_content)).getChildAt(MainTabActivity.TAB_ME).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(MainTabActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutItAsksForTheLogin() {
        MainTabActivity activity = openMeTab();
        assertEquals("点击登录", text(activity, R.id.tv_user_name));
    }

    @Test
    public void signedInItShowsTheUserAndTheOrderBadges() {
        TestSupport.loggedInBefore("13800000002");
        MainTabActivity activity = openMeTab();
        // Polls until both the user's name and the dot_201 badge are shown before the other badges
        // are read.
        TestSupport.waitUntil(() -> "阿满".equals(text(activity, R.id.tv_user_name))
                && activity.findViewById(R.id.dot_201).getVisibility() == View.VISIBLE);
        assertEquals("1", text(activity, R.id.dot_0));
        assertEquals("2", text(activity, R.id.dot_201));
        // For this user dot_300 is gone, while the other badges show counts.
        assertEquals(View.GONE, activity.findViewById(R.id.dot_300).getVisibility());
        assertEquals("1", text(activity, R.id.dot_301));
    }

    @Test
    public void theSeededHostCanStartALive() {
        TestSupport.loggedInBefore("13800000001");
        MainTabActivity activity = openMeTab();
        TestSupport.waitUntil(() -> "小玉".equals(text(activity, R.id.tv_user_name)));
        // The start-live button is visible for this seeded user, and clicking it starts
        // PushLiveActivity.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_push).getVisibility());
        activity.findViewById(R.id.tv_push).performClick();
        assertEquals(PushLiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMenuItemOpensItsPage() {
        MainTabActivity activity = openMeTab();
        // Settings opens a Flutter screen, and the route extra names the page to show.
        activity.findViewById(R.id.tv_setting).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlutterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("SetPage", page.getStringExtra(FlutterActivity.EXTRA_ROUTE));
    }
}
