/*
 * Robolectric tests of the goods detail screen: the seeded goods ids 1 to 5 cover a plain item, a
 * group buy and three bargain states. open waits for goodsDetailBean and for the appraisal count,
 * which arrive in separate answers. click taps and idles the main looper. opened consumes the next
 * started activity and checks its Dart route, or with a null route asserts that nothing started.
 * Tests that add server rows remove them in finally, and the last tests drive the screen through
 * Dart plugin calls and mall EventBus events.
 */
package com.example.fmd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.fmd.AppContext;
import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.util.SpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltelio.posintsmall.event.JumpUserJfPageEvent;
import com.jaltelio.posintsmall.event.LoginEvent;


import im.crisp.sdk.Crisp;
import im.crisp.sdk.ui.CrispFragment;
import io.flutter.embedding.android.FlutterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.Db;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    /**
     * Seeded goods ids, named by kind.
     */
    private static final String PLAIN = "1", GROUP = "2", BARGAIN_RUNNING = "3", BARGAIN_NEW = "4", BARGAIN_ENDED = "5";

    @Before
    public void setUp() {
        TestSupport.server();
        // Each test starts signed out and without a notice.
        AppContext.isLogin = false;
        AppContext.isShowNotice = false;
    }

    private static GoodsDetailActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", goodsId);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The full-width bracket appears only once the comment count has been shown.
        TestSupport.waitUntil(() -> a.goodsDetailBean != null && a.appraisalNum.getText().toString().contains("（"));
        return a;
    }

    /** A tap, and the frame that follows it. */
    private static void click(View v) {
        v.performClick();
        // Runs the work that the tap posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** The Dart page that the last tap opened (route null: none), with its params. */
    private static Map<?, ?> opened(GoodsDetailActivity a, String route) {
        // Each call consumes one start, so successive taps are checked one by one.
        Intent next = shadowOf(a).getNextStartedActivity();
        if (route == null) {
            assertNull(next);
            return null;
        }
        assertEquals(route, next.getStringExtra(FlutterActivity.EXTRA_ROUTE));
        return (Map<?, ?>) next.getSerializableExtra(FlutterActivity.EXTRA_PARAMS);
    }

    @Test
    public void detailShowsPriceGroupsAndBargainStateByType() {
        TestSupport.loggedInBefore("13800000002");
        GoodsDetailActivity plain = open(PLAIN);
        // The price is shown with two decimals.
        assertEquals("59.90", plain.tvGoodsPrice.getText().toString());
        assertTrue(shown(plain.btnCommonBuy));
        assertFalse(shown(plain.llGroupBuy) || shown(plain.modelGroup) || shown(plain.modelBargain));
        assertEquals("商品评价（2)", plain.appraisalNum.getText().toString());
        assertEquals("小玉", plain.tvName.getText().toString());

        GoodsDetailActivity group = open(GROUP);
        // The open groups load after the detail, hence the wait.
        TestSupport.waitUntil(() -> shown(group.llHasFight));
        assertTrue(shown(group.modelGroup) && shown(group.llGroupBuy));
        assertTrue(shown(group.rlType));
        assertEquals("1/2", group.bannerNum.getText().toString());
        assertEquals("小玉", group.tvUesrName1.getText().toString());
        // The first group still needs 2 people.
        assertEquals("还差 2人成团", group.groupLaseNum1.getText().toString());
        assertEquals("阿满", group.tvUesrName2.getText().toString());
        assertTrue(shown(group.tvMoreCurrentGroup));
        assertEquals("¥49.90\n拼团购买", group.btnGroupPriceBuy.getText().toString());

        GoodsDetailActivity running = open(BARGAIN_RUNNING);
        TestSupport.waitUntil(() -> shown(running.rlBargainMore));
        // The running bargain's friends have cut ￥31.41.
        assertEquals("已有好友帮我砍掉 ￥31.41", running.tvBargained.getText().toString());
        assertFalse(shown(running.llFirstBargained) || shown(running.llEndBargained));

        // A new bargain shows the first-cut view and an ended one the end view.
        assertTrue(shown(open(BARGAIN_NEW).llFirstBargained));
        assertTrue(shown(open(BARGAIN_ENDED).llEndBargained));
    }

    @Test
    public void buyingOpensCommitOrderPageAndOwnGroupIsRefused() {
        // Signed in as the user whose nickname is 阿满 and who started the second listed group.
        TestSupport.loggedInBefore("13800000002");
        GoodsDetailActivity a = open(GROUP);
        TestSupport.waitUntil(() -> shown(a.llHasFight));

        click(a.btnGroupPriceBuy);
        Map<?, ?> params = opened(a, "CommitOrderPage");
        assertEquals(GROUP, params.get("id"));
        assertEquals(2, params.get("type"));
        // Type 2 without pdId starts a new group at the group price.
        assertNull(params.get("pdId"));

        click(a.btnGroupOriginalPriceBuy);
        // Buying at the original price is type 1.
        assertEquals(1, opened(a, "CommitOrderPage").get("type"));

        click(a.goFight1);
        // Joining the first group passes its id as pdId.
        assertEquals("1", opened(a, "CommitOrderPage").get("pdId"));

        click(a.goFight2);
        // Joining one's own group opens nothing and shows a toast instead.
        opened(a, null);
        assertEquals("不可参与自己发起的拼单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningFromTheAllGroupsDialogFollowsTheSameRule() {
        // Signed in as 小玉, who started the first group in the dialog.
        TestSupport.loggedInBefore("13800000001");
        GoodsDetailActivity a = open(GROUP);
        TestSupport.waitUntil(() -> shown(a.tvMoreCurrentGroup));
        click(a.tvMoreCurrentGroup);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView rv = dialog.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, 3000);
        // The dialog lists all three groups, more than the two rows on the screen.
        assertEquals(3, rv.getChildCount());

        click(rv.getChildAt(0).findViewById(R.id.go_fight));
        opened(a, null);
        assertEquals("不可参与自己发起的拼单", ShadowToast.getTextOfLatestToast());

        TextView left = rv.getChildAt(1).findViewById(R.id.group_end_time);
        click(rv.getChildAt(1).findViewById(R.id.go_fight));
        assertEquals("2", opened(a, "CommitOrderPage").get("pdId"));
        // Joining from the dialog closes it.
        assertFalse(dialog.isShowing());
        // the closed dialog's row countdowns stop
        String shown = left.getText().toString();
        assertTrue(shown.startsWith("剩余"));
        // Three seconds later the text must be unchanged, which shows the countdown has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, left.getText().toString());
    }

    @Test
    public void twoVideosSideBySideEachHaveTheirOwnPage() {
        Db db = TestSupport.server().db();
        JsonObject goods = db.byId("goods", PLAIN).deepCopy();
        goods.remove("id");
        // Two attachments of type 2, each with its own video URL.
        goods.add("attachmentEntityList", JsonParser.parseString("[{\"url\": \"https://v.example/a.mp4\", \"type\": 2}, {\"url\": \"https://v.example/b.mp4\", \"type\": 2}]"));
        String id = db.insert("goods", goods).get("id").getAsString();
        try {
            GoodsDetailActivity a = open(id);
            TestSupport.waitUntil(() -> a.vpBanner.getChildCount() == 2);
            assertEquals("https://v.example/a.mp4", CrowdFundinDetailActivityTest.played(a.vpBanner.getChildAt(0)));
            assertEquals("https://v.example/b.mp4", CrowdFundinDetailActivityTest.played(a.vpBanner.getChildAt(1)));
        } finally {
            db.delete("goods", id);
        }
    }

    @Test
    public void shareAndBuyBeforeTheGoodsLoadedDoNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", "404");
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // No goods "404" exists, so the load fails with this toast and goodsDetailBean stays
        // unset.
        TestSupport.waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(a.tvShare);
        click(a.btnCommonBuy);
        // Neither tap may start a page.
        opened(a, null);
    }

    @Test
    public void collectTogglesOnTheServer() {
        JsonObject user = TestSupport.loggedInBefore("13800000002");
        GoodsDetailActivity a = open(PLAIN);
        assertEquals("收藏", a.tvCollect.getText().toString());

        click(a.llCollect);
        // The label flips at once, before the server answers.
        assertEquals("已收藏", a.tvCollect.getText().toString());
        TestSupport.waitUntil(() -> collected(PLAIN, user.get("id").getAsString()));
        // A new screen reads userHasCollect back from the server as 1.
        assertEquals(1, open(PLAIN).userHasCollect);

        click(a.llCollect);
        TestSupport.waitUntil(() -> !collected(PLAIN, user.get("id").getAsString()));
        assertEquals("收藏", a.tvCollect.getText().toString());

        click(a.btnCustomerService);
        // Customer service opens the chat fragment tagged "chat", with the signed-in nickname
        // passed on.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("chat") instanceof CrispFragment);
        assertEquals("阿满", Crisp.User.getNickname());
    }

    private static boolean collected(String goodsId, String userId) {
        // A collection row matches on both the goods id and the user id.
        return TestSupport.server().db().table("goods_collections").stream()
                .anyMatch(r -> goodsId.equals(r.get("goodsId").getAsString()) && userId.equals(r.get("userId").getAsString()));
    }

    @Test
    public void collectAndBargainAskSignedOutUsersToLogIn() {
        GoodsDetailActivity a = open(BARGAIN_NEW);
        click(a.btnBargain);
        // The login page is opened with an empty params map.
        assertEquals(0, opened(a, "UserLogin").size());
        click(a.llCollect);
        opened(a, "UserLogin");
        click(a.btnCustomerService);
        opened(a, "UserLogin");
    }

    @Test
    public void startingABargainCutsAndShowsTheShareDialogOnce() {
        JsonObject user = TestSupport.loggedInBefore("13800000001");
        Db db = TestSupport.server().db();
        try {
            GoodsDetailActivity a = open(BARGAIN_NEW);
            click(a.btnBargain);
            TestSupport.waitUntil(() -> shown(a.rlBargainMore));
            Dialog share = ShadowDialog.getLatestDialog();
            // The first cut of 9.8 is shown in the share dialog and on the screen.
            assertEquals("9.8元", ((TextView) share.findViewById(R.id.haggle_price)).getText().toString());
            assertEquals("已有好友帮我砍掉 ￥9.8", a.tvBargained.getText().toString());
            // Choosing a share target closes the dialog.
            click(share.findViewById(R.id.ll_wx));
            assertFalse(share.isShowing());

            click(a.btnBargain);
            // A second start is refused with the server's message.
            TestSupport.waitUntil(() -> "您已发起过该商品的砍价".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Removes this test's bargains, then any helps whose bargain no longer exists, so that
            // goods 4 stays new for other tests.
            db.table("haggles").removeIf(h -> BARGAIN_NEW.equals(h.get("goodsId").getAsString()));
            db.table("haggle_helps").removeIf(h -> db.byId("haggles", h.get("haggleId").getAsString()) == null);
        }
    }

    @Test
    public void dartLoginStateAndNoticeReachTheScreen() {
        GoodsDetailActivity a = open(PLAIN);
        SpUtil sp = new SpUtil(a);
        // The login is done on the Dart side; the screen must pick up the token, the nickname and
        // the user id.
        JsonObject user = TestSupport.login("13800000002");
        assertTrue(AppContext.isLogin);
        assertEquals(user.get("token").getAsString(), sp.getStringValue("Token"));
        assertEquals("阿满", sp.getStringValue("nickname"));
        assertEquals("2", sp.getStringValue("user_id"));

        // An empty argument to loginStateChanged means signed out and clears the token.
        TestSupport.dart("custom_plugin", "loginStateChanged", "");
        assertFalse(AppContext.isLogin);
        assertEquals("", sp.getStringValue("Token"));

        // The notice arrives as a map in toString form, and its content is shown.
        TestSupport.dart("custom_plugin", "noticeChanged", "{content=今晚八点直播秒杀}");
        TestSupport.waitUntil(() -> shown(a.tvAnnouncement));
        assertEquals("今晚八点直播秒杀", a.tvAnnouncement.getText().toString());
        // An empty notice hides the announcement again.
        TestSupport.dart("custom_plugin", "noticeChanged", "");
        TestSupport.waitUntil(() -> !shown(a.tvAnnouncement));
    }

    @Test
    public void aDartLoginWhoseLastFieldIsEmptyIsSaved() {
        SpUtil sp = new SpUtil(open(PLAIN));
        // The last field has an empty value, and the login must still be saved, storing "".
        TestSupport.dart("custom_plugin", "loginStateChanged", "{token=t9, nickname=阿满, kefuSegment=}");
        assertEquals("t9", sp.getStringValue("Token"));
        assertEquals("", sp.getStringValue("kefuSegment"));
    }

    @Test
    public void theMallsLoginAndPointsEventsOpenOnePageEachWhateverScreensAreOpen() {
        GoodsDetailActivity a = open(PLAIN);
        // Two screens are open at once, each able to receive the events.
        open(GROUP);
        while (shadowOf(a).getNextStartedActivity() != null) ;
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new JumpUserJfPageEvent());
        List<String> routes = new ArrayList<>();
        // Reads every start that the two events caused.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            routes.add(i.getStringExtra(FlutterActivity.EXTRA_ROUTE));
        }
        // Sorted so that the check does not depend on the order of delivery; each event must open
        // exactly one page.
        Collections.sort(routes);
        assertEquals(Arrays.asList("UserJFPage", "UserLogin"), routes);
    }
}
