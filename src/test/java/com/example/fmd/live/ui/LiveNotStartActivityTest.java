/*
 * Checks that following and unfollowing on the screen for a room that has not started move that
 * room's follow count on the server. The screen is reached the way a user reaches it: tap row 1 of
 * the live tab, then open the intent it started. Each step compares the on-screen count with the
 * server's, read through a GET of room 2's details.
 */
package com.example.fmd.live.ui;

import static com.example.fmd.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.fmd.AppContext;
import com.example.fmd.R;
import com.example.fmd.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A room that has not started (job 14): follow and unfollow move its count on the server. */
@RunWith(RobolectricTestRunner.class)
public class LiveNotStartActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        AppContext.isLogin = false;
    }

    private static int collectCount() {
        return TestSupport.request("GET", "/live/detail/2", null, null).getAsJsonObject("result").get("collectCount").getAsInt();
    }

    @After
    public void tearDown() {
        LiveFragmentTest.closeAll();
    }

    @Test
    public void followAndUnfollowChangeTheCountOnTheServer() {
        TestSupport.loggedInBefore("13800000002");
        Intent intent = LiveFragmentTest.tapRoom(LiveFragmentTest.liveTab(), 1);
        LiveNotStartActivity screen = LiveFragmentTest.open(LiveNotStartActivity.class, intent);
        TextView like = screen.findViewById(R.id.tv_like);
        TextView count = screen.findViewById(R.id.tv_like_count);
        // Read from the server before the first click, as the baseline.
        int before = collectCount();
        assertEquals(before + "关注", count.getText().toString());

        like.performClick();
        // The count text goes up at once on the click, while the button label waits for the
        // server's answer.
        assertEquals((before + 1) + "关注", count.getText().toString());
        waitUntil(() -> "已关注".equals(like.getText().toString()));
        assertEquals(before + 1, collectCount());

        like.performClick();
        waitUntil(() -> "关注".equals(like.getText().toString()));
        // The second click unfollows, and the server count returns to the baseline.
        assertEquals(before, collectCount());
    }
}
