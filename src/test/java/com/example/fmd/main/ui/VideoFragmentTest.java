/*
 * Robolectric tests of the video tab in MainTabActivity, where each category from the test server
 * becomes a tab backed by a ContentFragment child whose grid videoRecl lists that category's
 * videos. openVideoTab opens the main screen on the video tab and waits until there are three tabs
 * and the first grid has items. page looks up a child fragment by its "index" argument and returns
 * null until the pager has created it. grid and the wait conditions rely on that null. tap lays a
 * grid out and returns the intent that its row started, which tests pass on to build
 * VideoDetailActivity.
 */
package com.example.fmd.main.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.event.RefreshVideoEvent;
import com.example.fmd.main.adapter.VideoAdapter;
import com.example.fmd.util.SpUtil;
import com.google.gson.JsonObject;

import io.flutter.embedding.android.FlutterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The video tab (categories as tabs) and a category's grid (jobs 26, 27). */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    private MainTabActivity activity;
    private VideoFragment videoFragment;

    @Before
    public void openVideoTab() {
        TestSupport.server();
        // Stored before the activity is built so that it opens on the requested tab, as a repeat
        // launch.
        new SpUtil(RuntimeEnvironment.getApplication()).setValue("mIsFirstIn", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tab", MainTabActivity.TAB_VIDEO);
        activity = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        videoFragment = (VideoFragment) MainTabActivityTest.shownTab(activity);
        // The seeded data has three categories; the first grid must also be filled before tests
        // read it.
        TestSupport.waitUntil(() -> videoFragment.tabLayout.getTabCount() == 3 && grid(0) != null && grid(0).getAdapter().getItemCount() > 0);
    }

    private ContentFragment page(int i) {
        for (Fragment f : videoFragment.getChildFragmentManager().getFragments()) {
            // Matched by argument because the fragment list holds only the pages created so far,
            // in no order the tests depend on.
            if (f instanceof ContentFragment && f.getArguments().getInt("index") == i) {
                return (ContentFragment) f;
            }
        }
        return null;
    }

    private RecyclerView grid(int i) {
        // Null until that tab's page exists.
        return page(i) == null ? null : page(i).videoRecl;
    }

    @Test
    public void listsTheCategoriesAsTabsAndTheFirstCategorysGrid() {
        assertEquals("美食", videoFragment.tabLayout.getTabAt(0).getText().toString());
        assertEquals("旅行", videoFragment.tabLayout.getTabAt(2).getText().toString());
        // The first category's grid shows its first page of 10 videos.
        assertEquals(10, grid(0).getAdapter().getItemCount());
    }

    /** The likes of the video at position in tab i's grid, as the grid holds them. */
    private int likes(int i, int position) {
        return ((VideoAdapter) grid(i).getAdapter()).getData().get(position).getLikeCount();
    }

    /** Taps the video at position in tab i's grid: what it opens. */
    private Intent tap(int i, int position) {
        RecyclerView grid = grid(i);
        grid.measure(0, 0);
        // Laid out tall enough that the tapped row has a view holder.
        grid.layout(0, 0, 1080, 100000);
        // Clears earlier starts so that the return value is this tap's intent.
        shadowOf(activity).clearNextStartedActivities();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backFromALikedVideoSelectsItsTabAndItsGridShowsTheNewCount() {
        TestSupport.loggedInBefore("13800000002");
        // Selecting tab 1 makes the pager create its page; that category holds two videos.
        videoFragment.tabLayout.getTabAt(1).select();
        TestSupport.waitUntil(() -> grid(1) != null && grid(1).getAdapter().getItemCount() == 2);
        int likes = likes(1, 0);
        // Robolectric does not start the activity, so the tapped intent is used to build it,
        // carrying videoId and mTabPos 1.
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, tap(1, 0)).setup().get();
        TestSupport.waitUntil(() -> video.likeCount.getText().toString().equals("" + likes));
        video.findViewById(R.id.btn_like).performClick();
        TestSupport.waitUntil(() -> video.likeCount.getText().toString().equals("" + (likes + 1)));
        // Moves away from tab 1 so that the back press must select it again.
        videoFragment.tabLayout.getTabAt(0).select();

        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back posts RefreshVideoEvent with tab 1; the fragment selects that tab and reloads its
        // grid, which must then show the new like count.
        TestSupport.waitUntil(() -> videoFragment.tabLayout.getSelectedTabPosition() == 1 && videoFragment.vpContent.getCurrentItem() == 1
                && likes(1, 0) == likes + 1);
    }

    @Test
    public void aReloadWithOtherCategoriesShowsTheirVideos() {
        // The server answers from this list, so removing a row changes what the next request
        // returns.
        List<JsonObject> categories = TestSupport.server().db().table("video_categories");
        JsonObject food = categories.remove(0);
        try {
            // Index 0 asks the fragment to reload its categories, now two.
            EventBus.getDefault().post(new RefreshVideoEvent(0));
            TestSupport.waitUntil(() -> videoFragment.tabLayout.getTabCount() == 2);
        } finally {
            // Restored even if the wait fails, so that later tests see all three categories.
            categories.add(0, food);
        }
        TestSupport.settle();
        ContentFragment shown = null;
        for (Fragment f : videoFragment.getChildFragmentManager().getFragments()) {
            // The pager marks only its current page as menu-visible, which identifies the page
            // shown.
            if (f.isMenuVisible()) {
                shown = (ContentFragment) f;
            }
        }
        assertEquals("好物", videoFragment.tabLayout.getTabAt(0).getText().toString());
        // With the food category gone, "好物" with categoryId "2" comes first.
        assertEquals("2", shown.getArguments().getString("categoryId"));
    }

    @Test
    public void searchOpensTheSearchPage() {
        shadowOf(activity).clearNextStartedActivities();
        videoFragment.ivSearch.performClick();
        // Lets work posted by the click run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SearchPage", next.getStringExtra(FlutterActivity.EXTRA_ROUTE));
    }

    @Test
    public void theGridPagesWhenScrolledToTheEndAndATapOpensTheVideo() {
        ContentFragment first = page(0);
        // Scrolling to the content's full height reaches the end, which loads the next page and
        // grows the grid from 10 to 12.
        first.scrollvoew.scrollTo(0, first.scrollvoew.getChildAt(0).getMeasuredHeight());
        TestSupport.waitUntil(() -> grid(0).getAdapter().getItemCount() == 12);
        shadowOf(Looper.getMainLooper()).idle();

        // Position 11 is the last video loaded, whose id is "12".
        Intent next = tap(0, 11);
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("videoId"));
        // mTabPos records the tab that the grid belongs to.
        assertEquals(0, next.getIntExtra("mTabPos", -1));
    }
}
