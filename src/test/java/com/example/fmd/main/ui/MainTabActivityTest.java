/*
 * Covers the shell activity: which tab fragment is visible after button clicks, a ChangeTabEvent
 * and a new intent; the permission re-request; double back to exit; the first-run agreement stored
 * under mIsFirstIn; and the forced-update dialog driven by the server's app_version row. setUp
 * starts the test server and marks the agreement as accepted, so only the two agreement tests
 * clear it. Other main-tab tests reuse start and shownTab: start builds the activity through its
 * full lifecycle and idles the main looper, and shownTab returns the first fragment that is not
 * hidden.
 */
package com.example.fmd.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.down.DownloadDialogActivity;
import com.example.fmd.event.ChangeTabEvent;
import com.example.fmd.live.ui.LiveFragment;
import com.example.fmd.util.SpUtil;
import com.google.gson.JsonObject;
import com.jaltelio.posintsmall.api;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The tab shell: tabs, tab events, the first-run agreement and the forced update check. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
    /**
     * Preferences holding mIsFirstIn, opened on the Robolectric application in setUp.
     */
    private SpUtil sp;

    @Before
    public void setUp() {
        TestSupport.server();
        sp = new SpUtil(RuntimeEnvironment.getApplication());
        sp.setValue("mIsFirstIn", false);
    }

    static MainTabActivity start() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Idles so work posted during creation has run before callers assert.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Fragment shownTab(MainTabActivity activity) {
        // The first fragment that is not hidden is taken as the shown tab; null comes back when
        // every fragment is hidden or none is added.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void opensOnTheHomeTabAndEachTabButtonShowsItsTab() {
        MainTabActivity activity = start();
        assertEquals(HomePageFragment.class, shownTab(activity).getClass());
        LinearLayout buttons = activity.findViewById(R.id.ll_tab_content);
        Class<?>[] tabs = {HomePageFragment.class, ClassFragment.class, LiveFragment.class, VideoFragment.class, MeFragment.class};
        // Clicks from the last button back to the first, so each click changes the tab, including
        // the final return to home, which was shown at start.
        for (int i = tabs.length - 1; i >= 0; i--) {
            buttons.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], shownTab(activity).getClass());
        }
    }

    @Test
    public void changeTabEventSwitchesTheTab() {
        MainTabActivity activity = start();
        // The event carries the target tab index, and idling lets the switch take effect on the
        // main looper.
        EventBus.getDefault().post(new ChangeTabEvent(MainTabActivity.TAB_LIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LiveFragment.class, shownTab(activity).getClass());
    }

    @Test
    public void aNewIntentWithExtrasInTheBackgroundTurnsToTheHomeTab() {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity activity = controller.get();
        // Moves away from home first, so a switch back to home can be seen.
        EventBus.getDefault().post(new ChangeTabEvent(MainTabActivity.TAB_ME));
        shadowOf(Looper.getMainLooper()).idle();
        // Sends the activity to the background; the new intent with a postion extra arrives while
        // it is stopped, and then the activity returns to the front.
        controller.pause().saveInstanceState(new Bundle()).stop();
        controller.newIntent(new Intent().putExtra("postion", 1)).restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomePageFragment.class, shownTab(activity).getClass());
    }

    @Test
    public void thePermissionsAreAskedForAgainWhenTheStorageRequestEnds() {
        MainTabActivity activity = start();
        // start has already made a permission request; a denied storage result for request code
        // 101 must lead to a new request with code 1001.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(1001, again.requestCode);
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinASecond() {
        MainTabActivity activity = start();
        // The same event is dispatched twice with no time passing in between, which is within the
        // one-second window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFirstLaunchShowsTheAgreementUntilAgreed() {
        // Removes the accepted flag so start shows the agreement dialog.
        sp.clearValue("mIsFirstIn");
        start();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The right button accepts: it dismisses the dialog and stores false under mIsFirstIn, so
        // a second start shows no dialog.
        agreement.findViewById(R.id.right_button).performClick();
        assertFalse(agreement.isShowing());
        assertFalse(sp.getBoolValue("mIsFirstIn"));

        // Resets the dialog record so a dialog left from the first start cannot fail the null
        // check.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningTheAgreementExitsAndKeepsItForNextTime() {
        sp.clearValue("mIsFirstIn");
        MainTabActivity activity = start();
        // The left button declines: the activity finishes and mIsFirstIn stays true.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(sp.getBoolValue("mIsFirstIn"));
    }

    @Test
    public void aNewerVersionOnTheServerForcesTheUpdate() {
        JsonObject version = TestSupport.server().db().table("app_version").get(0);
        String published = version.get("versionName").getAsString();
        // Raising the server's version name to 9.0.0 brings up the update dialog; the finally puts
        // back the published name.
        version.addProperty("versionName", "9.0.0");
        try {
            MainTabActivity activity = start();
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString().contains("9.0.0"));
            // The layout's own white button, not tinted the theme's red.
            View update = ShadowDialog.getLatestDialog().findViewById(R.id.right_button);
            assertEquals(Color.WHITE, ((ColorDrawable) update.getBackground()).getColor());
            assertNull(ViewCompat.getBackgroundTintList(update));
            update.performClick();
            Intent download = shadowOf(activity).getNextStartedActivity();
            assertEquals(DownloadDialogActivity.class.getName(), download.getComponent().getClassName());
            // The download URL is the mall API's BASE_URL followed by the fixed apk path.
            assertEquals(api.BASE_URL + "app/download/fmd.apk", download.getStringExtra("url"));
        } finally {
            version.addProperty("versionName", published);
        }
    }
}
