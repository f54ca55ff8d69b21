/*
 * Checks the anchor's audience screen: it loads ten viewers a page, searches by nickname, mutes
 * and unmutes a viewer, and recovers from failed loads. Each test signs in as account 13800000001
 * and reads the adapter's data list repeatedly while waiting for loads to land. Paging is
 * triggered by laying the list out tall enough that its last row appears.
 */
package com.example.fmd.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.live.moudle.LivePeopleBean;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The anchor's audience: a page of viewers, the search, and muting and unmuting a viewer. */
@RunWith(RobolectricTestRunner.class)
public class PeopleManagerActivityTest {

    private static int serverStatus(String nickname) {
        // Looks the viewer up in the server table by nickname and answers 0 when there is no such
        // viewer.
        for (JsonObject v : TestSupport.server().db().table("live_viewers")) {
            if (v.get("nickname").getAsString().equals(nickname)) return v.get("speakerStatus").getAsInt();
        }
        return 0;
    }

    @Test
    public void itListsSearchesMutesAndUnmutes() {
        TestSupport.loggedInBefore("13800000001");
        PeopleManagerActivity activity = Robolectric.setupActivity(PeopleManagerActivity.class);
        RecyclerView list = activity.findViewById(R.id.people_rcl);
        // The waits below read rows over and over, so they can only pass if the adapter changes
        // this same list in place.
        List<LivePeopleBean.PeopleBean> rows = ((PeopleManagerAdapter) list.getAdapter()).getData();
        // The first page holds ten viewers.
        TestSupport.waitUntil(() -> rows.size() == 10);

        ((EditText) activity.findViewById(R.id.et_serch)).setText("米粒");
        TestSupport.waitUntil(() -> rows.size() == 1 && rows.get(0).getNickname().equals("米粒"));
        // The screen asks twice for each text change; the second answer replaces the rows.
        TestSupport.settle();
        View row = list.getLayoutManager().findViewByPosition(0);
        // This viewer starts out unmuted: the forbidden button is hidden and tv_unmute is the one
        // shown.
        assertEquals(View.GONE, row.findViewById(R.id.tv_forbidden).getVisibility());
        row.findViewById(R.id.tv_unmute).performClick();
        // The row and the server both store status 1 after the click.
        TestSupport.waitUntil(() -> rows.get(0).getSpeakerStatus() == 1);
        assertEquals(1, serverStatus("米粒"));
        // Lets the row rebind, so the button looked up next belongs to the new status.
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_forbidden).performClick();
        TestSupport.waitUntil(() -> rows.get(0).getSpeakerStatus() == 2);
        assertEquals(2, serverStatus("米粒"));
    }

    private static void scrollToTheEnd(RecyclerView list) {
        list.measure(0, 0);
        // A layout 100000 px tall puts every row on screen, including the last, so the screen
        // loads the next page.
        list.layout(0, 0, 1080, 100000);
    }

    @Test
    public void aPullOrASearchAfterScrollingStartsAgainFromPageOne() {
        TestSupport.loggedInBefore("13800000001");
        PeopleManagerActivity activity = Robolectric.setupActivity(PeopleManagerActivity.class);
        RecyclerView list = activity.findViewById(R.id.people_rcl);
        List<LivePeopleBean.PeopleBean> rows = ((PeopleManagerAdapter) list.getAdapter()).getData();
        TestSupport.waitUntil(() -> rows.size() == 10);
        scrollToTheEnd(list);
        // The second page adds two viewers, making 12.
        TestSupport.waitUntil(() -> rows.size() == 12);

        TestSupport.pull(activity.findViewById(R.id.swipe_refresh_layout));
        TestSupport.settle();
        // A pull drops the extra page and reloads page one alone.
        assertEquals(10, rows.size());
        scrollToTheEnd(list);
        TestSupport.waitUntil(() -> rows.size() == 12);

        ((EditText) activity.findViewById(R.id.et_serch)).setText("米粒");
        TestSupport.settle();
        // A search also starts over, with only the match listed.
        assertEquals(1, rows.size());
        assertEquals("米粒", rows.get(0).getNickname());
    }

    /** The load-more row, laid out at the end of the list. */
    private static String footer(RecyclerView list, int position) {
        scrollToTheEnd(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        // Answers an empty string when no view is laid out at that position.
        return row == null ? "" : ((TextView) row).getText().toString();
    }

    @Test
    public void aFailedPullOrPageCanBeTriedAgainAndAShortPageEndsPaging() {
        TestSupport.loggedInBefore("13800000001");
        PeopleManagerActivity activity = Robolectric.setupActivity(PeopleManagerActivity.class);
        RecyclerView list = activity.findViewById(R.id.people_rcl);
        List<LivePeopleBean.PeopleBean> rows = ((PeopleManagerAdapter) list.getAdapter()).getData();
        TestSupport.waitUntil(() -> rows.size() == 10);
        SwipeRefreshLayout pull = activity.findViewById(R.id.swipe_refresh_layout);
        // While the host's room is not theirs, the viewer list fails.
        JsonObject room = TestSupport.server().db().byId("lives", "1");
        // With the room's userId changed, the host no longer owns room 1, so the viewer requests
        // fail.
        room.addProperty("userId", "0");
        try {
            TestSupport.pull(pull);
            TestSupport.waitUntil(() -> !pull.isRefreshing());
            // With ten rows loaded, the footer sits at position 10 and shows the retry text.
            TestSupport.waitUntil(() -> "加载失败，点击重试".equals(footer(list, 10)));
        } finally {
            // Restored before the retry, so the retried request succeeds.
            room.addProperty("userId", "1");
        }
        // Tapping the footer retries the failed load.
        list.getLayoutManager().findViewByPosition(10).performClick();
        // The retried page brings two rows, fewer than ten, so paging ends and the footer, now at
        // 12, says there is no more.
        TestSupport.waitUntil(() -> "没有更多了".equals(footer(list, 12)));
        assertEquals(12, rows.size());
    }
}
