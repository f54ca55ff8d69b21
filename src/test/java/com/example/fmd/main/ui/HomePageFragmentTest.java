/*
 * Exercises the home tab inside the started shell. setUp starts the test server, skips the
 * first-run agreement and starts MainTabActivity, and each test then polls until the tab's
 * server-fed views are filled. Expected counts come from the server's tables, so tests that change
 * rows do it in place and restore them in finally blocks, leaving the seeded data for the other
 * tests. tapBanner drains earlier started intents, brings one banner page to the front and clicks
 * it, so each banner assertion sees only the intent its own tap produced.
 */
package com.example.fmd.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.event.RefreshLiveEvent;
import com.example.fmd.live.ui.LiveActivity;
import com.example.fmd.live.ui.LiveFragment;
import com.example.fmd.shop.CrowdFundinDetailActivity;
import com.example.fmd.shop.GoodsDetailActivity;
import com.example.fmd.util.SpUtil;
import com.google.gson.JsonObject;
import com.jaltelio.posintsmall.ui.MallMainActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** The home tab: its lists come from the server, and a banner tap opens the screen of its type. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    private MainTabActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        new SpUtil(RuntimeEnvironment.getApplication()).setValue("mIsFirstIn", false);
        activity = MainTabActivityTest.start();
    }

    /**
     * A list whose adapter is not set yet counts as empty, so the polling conditions can be
     * checked before the data arrives.
     */
    private int count(int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The server's goods of a sale type (2 group buy, 3 bargain). */
    private static long goods(int type) {
        // Counts the rows of the goods table with the given type value; these are the sizes the
        // home lists must reach.
        return TestSupport.server().db().table("goods").stream().filter(g -> g.get("type").getAsInt() == type).count();
    }

    @Test
    public void showsTheBannerLivesGroupBuysBargainsAndCrowdfunding() {
        Banner banner = activity.findViewById(R.id.banner);
        int crowdfundings = TestSupport.server().db().table("crowdfundings").size();
        // The condition holds only once the banner has its five pages, each list matches its
        // table, and tv_name has text.
        TestSupport.waitUntil(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 5
                && count(R.id.rcl_hot_fight) == goods(2) && count(R.id.rcl_bargain) == goods(3) && count(R.id.rcl_crowdfund) == crowdfundings
                && ((TextView) activity.findViewById(R.id.tv_name)).length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_title).getVisibility());
        // The first live pager page shows the recommended lives as cards, less the featured first one.
        long recommended = TestSupport.server().db().table("lives").stream().filter(l -> l.get("recommend").getAsInt() == 1).count();
        ViewGroup cards = activity.findViewById(R.id.flexbox_layout);
        // The card count is the number of recommended lives capped at five, minus one; for
        // example, 3 recommended rooms give 2 cards, and 8 give 4.
        TestSupport.waitUntil(() -> cards.getChildCount() == Math.min(recommended, 5) - 1);
        // A banner image that cannot load shows the plain placeholder.
        assertNotNull(((ImageView) banner.getViewPager().getChildAt(0)).getDrawable());

        // A room no longer recommended leaves its card on the next refresh.
        JsonObject room2 = TestSupport.server().db().byId("lives", "2");
        // Unrecommends room 2 in the server's data; the finally restores it so other tests see the
        // seeded table.
        room2.addProperty("recommend", 0);
        try {
            // RefreshLiveEvent makes the tab fetch lives again, and one fewer recommended room
            // drops one card.
            EventBus.getDefault().post(new RefreshLiveEvent());
            TestSupport.waitUntil(() -> cards.getChildCount() == Math.min(recommended - 1, 5) - 1);
        } finally {
            room2.addProperty("recommend", 1);
        }
    }

    @Test
    public void aRefreshWithNoLivesEmptiesTheLiveRowAndTheFeaturedLiveOpensNothing() {
        RecyclerView liveRow = activity.findViewById(R.id.rcl_live);
        // Waits until the first load has filled the live row, so the later empty row shows a
        // change and not the initial state.
        TestSupport.waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_name)).length() > 0 && liveRow.getChildCount() > 0);
        List<JsonObject> recommended = TestSupport.server().db().table("lives").stream()
                .filter(l -> l.get("recommend").getAsInt() == 1).collect(Collectors.toList());
        // Clears every recommended flag so the next request returns no lives; the flags are
        // restored in the finally.
        recommended.forEach(l -> l.addProperty("recommend", 0));
        try {
            // A pull asks for all the lists again; the answer is kept for the next start.
            ((HomePageFragment) MainTabActivityTest.shownTab(activity)).initData();
            SpUtil sp = new SpUtil(RuntimeEnvironment.getApplication());
            // The list stored under liveListBeanList becomes empty once the fetched answer has
            // been saved.
            TestSupport.waitUntil(() -> sp.getDataList("liveListBeanList", JsonObject.class).isEmpty());
        } finally {
            recommended.forEach(l -> l.addProperty("recommend", 1));
        }
        TestSupport.settle();
        assertEquals(0, liveRow.getChildCount());
        // Discards intents started earlier, so the null check below tests only the featured-live
        // click.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no lives loaded, clicking the featured area starts nothing.
        activity.findViewById(R.id.top_live).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theMallShortcutOpensTheMallAndMoreLivesTurnsToTheLiveTab() {
        activity.findViewById(R.id.ll_tab_mall).performClick();
        // The mall shortcut starts its activity within the click.
        assertEquals(MallMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // More lives switches the shell's tab instead of starting a screen.
        activity.findViewById(R.id.tv_more_live).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LiveFragment.class, MainTabActivityTest.shownTab(activity).getClass());
    }

    /** Taps the banner page at the position, as a finger would. */
    private Intent tapBanner(int position) {
        Banner banner = activity.findViewById(R.id.banner);
        TestSupport.waitUntil(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 5);
        // Only what this tap opens: earlier screens of the run may have opened others.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Jumps without animation so the page positions are final after one idle.
        banner.getViewPager().setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pager = banner.getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one on screen, and
            // only that page is clicked.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        // peek leaves the intent queued, so getNextStartedActivity can still return it.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aBannerTapOpensTheScreenOfItsType() {
        // Each banner position has its own type: 0 opens goods 2, 1 opens live group 1, 2 opens
        // crowdfunding, 3 opens video 1, and 4 opens a web page through ACTION_VIEW.
        Intent goods = tapBanner(0);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("goodsId"));

        Intent live = tapBanner(1);
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1", live.getStringExtra("group_id"));

        Intent crowdfunding = tapBanner(2);
        assertEquals(CrowdFundinDetailActivity.class.getName(), crowdfunding.getComponent().getClassName());

        Intent video = tapBanner(3);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1", video.getStringExtra("videoId"));

        Intent page = tapBanner(4);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://m.shop.example/article?type=new", page.getDataString());
    }
}
