/*
 * Robolectric tests of the crowdfunding project screen, which is opened with a goodsId extra
 * against the test server. start builds the activity up to resumed, and open also waits for
 * goodsDesc to be filled, which shows that the project has loaded. buyButton waits for the pager
 * to have pages and then lays out the product list at fixed sizes so that its rows exist as
 * children. played taps a banner page and returns the URI given to its VideoView;
 * GoodsDetailActivityTest reuses it.
 */
package com.example.fmd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.flutter.embedding.android.FlutterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import server.Db;

@RunWith(RobolectricTestRunner.class)
public class CrowdFundinDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static CrowdFundinDetailActivity open(String id) {
        CrowdFundinDetailActivity a = start(id).get();
        // An empty description means the project has not loaded yet.
        TestSupport.waitUntil(() -> a.goodsDesc.getText().length() > 0);
        return a;
    }

    private static ActivityController<CrowdFundinDetailActivity> start(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrowdFundinDetailActivity.class).putExtra("goodsId", id);
        return Robolectric.buildActivity(CrowdFundinDetailActivity.class, intent).setup();
    }

    /** The video that a banner page plays when tapped. */
    static String played(View page) {
        page.performClick();
        // The page's first child is the VideoView that the tap starts; the shadow reports the URI
        // it was given.
        return shadowOf((VideoView) ((ViewGroup) page).getChildAt(0)).getVideoURIString();
    }

    /** The product list page, laid out: its buy button of the given row. */
    private static TextView buyButton(CrowdFundinDetailActivity a, int row) {
        // The product list lives in a pager page and only exists once the pages are added.
        TestSupport.waitUntil(() -> a.vpContent.getChildCount() > 0);
        RecyclerView list = a.findViewById(R.id.rcl_product_list);
        // Exactly 1000 wide and at most 3000 high, so that every product row fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 3000);
        // A child index equals the row's position only because nothing has been scrolled.
        return list.getChildAt(row).findViewById(R.id.tv_buy);
    }

    @Test
    public void openProjectShowsAmountsAndProductsAndSupportOpensCommitOrderPage() {
        CrowdFundinDetailActivity a = open("1");
        assertEquals("高山茶园认养计划", a.goodsDesc.getText().toString());
        // 18750 raised of a 25000 target gives 75%; a target of 10000 or more is shown in 万 as
        // "2.5万元", while project 2's 8000 is shown plainly.
        assertEquals("已筹18750.0元", a.tvCurrentAmount.getText().toString());
        assertEquals("（需2.5万元）", a.tvTargetAmount.getText().toString());
        assertEquals("75%", a.tvProgress.getText().toString());
        assertEquals(75, a.progress.getProgress());
        assertTrue(a.timeLeft.getText().toString().startsWith("剩余时间："));
        assertEquals(View.VISIBLE, a.rlType.getVisibility());
        // The first of two banner pages.
        assertEquals("1/2", a.bannerNum.getText().toString());

        TextView buy = buyButton(a, 0);
        assertEquals("立即支持", buy.getText().toString());
        // The second fragment shows the project introduction as HTML passed to
        // loadDataWithBaseURL.
        WebView introduce = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.webView);
        assertEquals("<p>认养一片茶园，收获当季新茶。</p>", shadowOf(introduce).getLastLoadDataWithBaseURL().data);
        RecyclerView list = a.findViewById(R.id.rcl_product_list);
        assertEquals(2, list.getAdapter().getItemCount());
        buy.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("CommitOrderPage", next.getStringExtra(FlutterActivity.EXTRA_ROUTE));
        Map<?, ?> params = (Map<?, ?>) next.getSerializableExtra(FlutterActivity.EXTRA_PARAMS);
        assertEquals("1", params.get("zcId"));
        assertEquals("11", params.get("id"));
        // zcId is the project, id the product row tapped, and type 4 the order kind passed for a
        // crowdfunding purchase.
        assertEquals(4, params.get("type"));
    }

    @Test
    public void endedProjectShowsItsOutcomeAndNoSupport() {
        CrowdFundinDetailActivity a = open("2");
        // An ended project shows its outcome in place of the time left and hides rlType.
        assertEquals("一起购成功", a.timeLeft.getText().toString());
        assertEquals("（需8000.0元）", a.tvTargetAmount.getText().toString());
        assertEquals(View.GONE, a.rlType.getVisibility());

        TextView buy = buyButton(a, 0);
        assertEquals("已结束", buy.getText().toString());
        buy.performClick();
        // The button of an ended project opens nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void eachBannerVideoHasItsOwnPage() {
        Db db = TestSupport.server().db();
        // A copy, so the seeded row stays as it is; without its id, insert assigns a new one.
        JsonObject project = db.byId("crowdfundings", "1").deepCopy();
        project.remove("id");
        project.add("videos", JsonParser.parseString("[{\"path\": \"https://v.example/a.mp4\"}, {\"path\": \"https://v.example/b.mp4\"}]"));
        String id = db.insert("crowdfundings", project).get("id").getAsString();
        try {
            CrowdFundinDetailActivity a = open(id);
            TestSupport.waitUntil(() -> a.vpBanner.getChildCount() == 2);
            assertEquals("https://v.example/a.mp4", played(a.vpBanner.getChildAt(0)));
            assertEquals("https://v.example/b.mp4", played(a.vpBanner.getChildAt(1)));
        } finally {
            // Removed even when an assertion fails.
            db.delete("crowdfundings", id);
        }
    }

    @Test
    public void aPlayingVideoPlaysOnWhenTheUserComesBack() {
        ActivityController<CrowdFundinDetailActivity> screen = start("1");
        CrowdFundinDetailActivity a = screen.get();
        // The video view exists only once the project has loaded.
        TestSupport.waitUntil(() -> a.demoVideoView != null);
        a.demoVideoView.performClick();
        // Leaves the screen and comes back through the full lifecycle.
        screen.pause().stop();
        screen.restart().resume();
        // Advances the main looper clock by 11 seconds so that delayed work scheduled on return
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(a.demoVideoView.isPlaying());
    }

    @Test
    public void shareBeforeTheProjectLoadedDoesNotCrash() {
        // No project "404" exists, so the load fails with this toast and nothing is bound.
        CrowdFundinDetailActivity a = start("404").get();
        TestSupport.waitUntil(() -> "一起购项目不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Passes as long as the tap does not throw.
        a.tvShare.performClick();
    }
}
