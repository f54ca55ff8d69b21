/*
 * Tests for the live tab list and for the intents a row tap produces, plus static helpers the
 * other test classes in this package call. open records each ActivityController in a shared static
 * list, and closeAll, called from every test class's tearDown, pauses, stops and destroys them and
 * then idles the main looper. liveTab opens the main screen on its live tab and waits for the
 * list. tapRoom taps a row and answers the intent that was started, which the callers then pass to
 * open. Row 0 is live room 1, row 1 is the not-started room 2, and a guest enters under the device
 * id.
 */
package com.example.fmd.live.ui;

import static com.example.fmd.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.AppContext;
import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.main.ui.MainTabActivity;
import com.example.fmd.util.DeviceIdUtil;
import com.example.fmd.util.SpUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** The live tab (job 13) and joining a room from it (job 9). */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Stores mIsFirstIn as false before any screen opens, so every test starts from the same
        // stored value.
        new SpUtil(RuntimeEnvironment.getApplication()).setValue("mIsFirstIn", false);
        AppContext.isLogin = false;
    }

    /** Screens a test opened; closed after it, so that nothing of them runs on into the next test. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the screen through create, start, resume and visible before it is
        // returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    static void closeAll() {
        for (ActivityController<? extends Activity> screen : opened) {
            // Closed in lifecycle order, so each screen's onPause and onStop code runs before
            // destroy.
            screen.pause().stop().destroy();
        }
        // Cleared so a later closeAll does not try to destroy these screens again.
        opened.clear();
        // Runs work that the destroy calls posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The live tab with its list loaded. */
    static MainTabActivity liveTab() {
        MainTabActivity main = open(MainTabActivity.class, new Intent().putExtra("tab", MainTabActivity.TAB_LIVE));
        RecyclerView list = main.findViewById(R.id.live_recl);
        // The adapter is set only after the list loads, so both it and row 0 are waited for.
        waitUntil(() -> list.getAdapter() != null && shown(list, 0));
        return main;
    }

    /** Whether row `position` of the list is laid out; lets a frame pass first. */
    static boolean shown(RecyclerView list, int position) {
        // Moves the looper clock 20 ms so pending layout passes run. A row counts as shown only
        // once it has a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position) != null;
    }

    /** Taps row `position` of the live tab and answers the screen it opens (permission requests aside). */
    static Intent tapRoom(MainTabActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.live_recl);
        waitUntil(() -> shown(list, position));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
                // Permission requests are implicit intents without a component, so only the last
                // explicit screen is kept.
                if (i.getComponent() != null) started[0] = i;
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void theLiveTabListsTheRooms() {
        RecyclerView list = liveTab().findViewById(R.id.live_recl);
        // The server seeds three rooms.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_live_describe);
        assertEquals("好物直播间", title.getText().toString());
    }

    @Test
    public void closingTheTabStopsItsAnnouncementTimer() {
        // Threads that already existed, so that only threads started by the tab are checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        liveTab();
        closeAll();
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Timer-") && !before.contains(t)));
    }

    @Test
    public void aRoomNotStartedOpensTheNotStartedScreen() {
        Intent intent = tapRoom(liveTab(), 1);
        assertEquals(LiveNotStartActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped room is passed as a parcelable under liveInfo, and its id is "2".
        assertEquals("2", ((LiveList.LiveListBean) intent.getParcelableExtra("liveInfo")).getId());
    }

    @Test
    public void aGuestGetsATemporarySigLogsInAndEntersTheRoom() {
        MainTabActivity main = liveTab();
        Intent intent = tapRoom(main, 0);
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("group_id"));
        assertEquals("游客", intent.getStringExtra("user_nick"));
        // A guest enters with the device id as user id and 游客 as nickname.
        assertEquals(DeviceIdUtil.getDeviceId(main), intent.getStringExtra("user_id"));
    }

    @Test
    public void aSignedInUserGetsItsSigLogsInAndEntersTheRoom() {
        TestSupport.loggedInBefore("13800000002");
        Intent intent = tapRoom(liveTab(), 0);
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        // A signed-in user enters under their own account id and nickname.
        assertEquals("2", intent.getStringExtra("user_id"));
        assertEquals("阿满", intent.getStringExtra("user_nick"));
    }
}
