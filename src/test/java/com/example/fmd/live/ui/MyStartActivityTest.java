/*
 * Checks the screen listing the rooms the signed-in user follows, and how a failed pull to refresh
 * ends. The screen is opened with an empty intent and reads the stored login.
 */
package com.example.fmd.live.ui;

import static com.example.fmd.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.fmd.AppContext;
import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The followed rooms (job 25). */
@RunWith(RobolectricTestRunner.class)
public class MyStartActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        AppContext.isLogin = false;
    }

    @After
    public void tearDown() {
        LiveFragmentTest.closeAll();
    }

    @Test
    public void listsTheRoomsTheUserFollows() {
        TestSupport.loggedInBefore("13800000002");
        MyStartActivity screen = LiveFragmentTest.open(MyStartActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.live_recl);
        waitUntil(() -> LiveFragmentTest.shown(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_live_describe);
        // User 2 follows one room in the seeded data.
        assertEquals("数码好物", title.getText().toString());
        assertEquals("我的关注", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aFailedPullStopsItsSpinnerAndSaysWhy() {
        TestSupport.loggedInBefore("13800000002");
        MyStartActivity screen = LiveFragmentTest.open(MyStartActivity.class, new Intent());
        waitUntil(() -> LiveFragmentTest.shown(screen.findViewById(R.id.live_recl), 0));
        SwipeRefreshLayout pull = screen.findViewById(R.id.swipe_refresh_layout_list);
        // The session ends on the server.
        JsonObject user = TestSupport.server().db().byId("users", "2");
        // Saves the real token so the finally block can put it back.
        String token = user.get("token").getAsString();
        // The server now rejects the stored token, so the next request fails.
        user.addProperty("token", "token-ended");
        try {
            pull.setRefreshing(true);
            // Calls onRefresh directly with the spinner already on, as a pull would.
            screen.onRefresh();
            // The spinner has to stop on failure too.
            waitUntil(() -> !pull.isRefreshing());
        } finally {
            // Restoring the token keeps the rejection from leaking into later tests.
            user.addProperty("token", token);
        }
        // The toast carries the server's own error message.
        assertEquals("token invalid, please log in again", ShadowToast.getTextOfLatestToast());
    }
}
