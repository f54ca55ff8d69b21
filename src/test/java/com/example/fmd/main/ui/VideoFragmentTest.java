package com.example.fmd.main.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.TestSupport;
import com.example.fmd.event.RefreshVideoEvent;
import com.example.fmd.util.SpUtil;

import io.flutter.embedding.android.FlutterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video tab (categories as tabs) and a category's grid (jobs 26, 27). */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    private MainTabActivity activity;
    private VideoFragment videoFragment;

    @Before
    public void openVideoTab() {
        TestSupport.server();
        new SpUtil(RuntimeEnvironment.getApplication()).setValue("mIsFirstIn", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tab", MainTabActivity.TAB_VIDEO);
        activity = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        videoFragment = (VideoFragment) MainTabActivityTest.shownTab(activity);
        TestSupport.waitUntil(() -> videoFragment.tabLayout.getTabCount() == 3 && grid(0) != null && grid(0).getAdapter().getItemCount() > 0);
    }

    private ContentFragment page(int i) {
        for (Fragment f : videoFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof ContentFragment && f.getArguments().getInt("index") == i) {
                return (ContentFragment) f;
            }
        }
        return null;
    }

    private RecyclerView grid(int i) {
        return page(i) == null ? null : page(i).videoRecl;
    }

    @Test
    public void listsTheCategoriesAsTabsAndTheFirstCategorysGrid() {
        assertEquals("美食", videoFragment.tabLayout.getTabAt(0).getText().toString());
        assertEquals("旅行", videoFragment.tabLayout.getTabAt(2).getText().toString());
        assertEquals(10, grid(0).getAdapter().getItemCount());
    }

    @Test
    public void refreshVideoEventReloadsAndSelectsThatTab() {
        EventBus.getDefault().post(new RefreshVideoEvent(2));
        TestSupport.waitUntil(() -> videoFragment.tabLayout.getSelectedTabPosition() == 2 && videoFragment.vpContent.getCurrentItem() == 2);
        TestSupport.waitUntil(() -> grid(2) != null && grid(2).getAdapter().getItemCount() == 1);
    }

    @Test
    public void searchOpensTheSearchPage() {
        shadowOf(activity).clearNextStartedActivities();
        videoFragment.ivSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SearchPage", next.getStringExtra(FlutterActivity.EXTRA_ROUTE));
    }

    @Test
    public void theGridPagesWhenScrolledToTheEndAndATapOpensTheVideo() {
        ContentFragment first = page(0);
        first.scrollvoew.scrollTo(0, first.scrollvoew.getChildAt(0).getMeasuredHeight());
        TestSupport.waitUntil(() -> grid(0).getAdapter().getItemCount() == 12);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = grid(0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 100000);
        shadowOf(activity).clearNextStartedActivities();
        grid.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("videoId"));
        assertEquals(0, next.getIntExtra("mTabPos", -1));
    }
}
