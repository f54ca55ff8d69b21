/*
 * Robolectric tests that run the live room screen against the TestSupport server and check both
 * what it shows and what it sends through the IM service. Before each test a second IM member,
 * peer, logs in and joins group 1, so whatever the room sends to that group can be read back from
 * peer.got. A room is entered the way a user would enter it: open the live tab, tap a row, and
 * build LiveActivity from the intent that tap started. LiveFragmentTest.closeAll then destroys
 * every screen opened that way. The floating-player tests leave with back and find the player's
 * window among the views of the shadow window manager.
 */
package com.example.fmd.live.ui;

import static com.example.fmd.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.AppContext;
import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.live.live.msg.ChatEntity;
import com.example.fmd.live.utils.LiveUtils;
import com.example.fmd.util.DeviceIdUtil;
import com.google.gson.JsonObject;

import io.flutter.embedding.android.FlutterActivity;

import imservice.ImService;

import java.time.Duration;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Watching a room (job 15), its actions (16), the goods sheet (19), leaving into the floating player (17, 18). */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /** A member of the IM service as another app would be: what it receives. */
    static class Member implements ImService.Client {
        /**
         * Every message peer receives, in arrival order. Tests poll it with waitUntil rather than
         * reading it once, and match whole entries such as "text 你好".
         */
        final List<String> got = new ArrayList<>();

        @Override
        public void onMessage(String groupId, String senderId, String name, String avatar, boolean custom, String data) {
            // The prefix keeps custom messages apart from plain text, so a test can tell the JSON
            // commands from chat lines.
            got.add((custom ? "custom " : "text ") + data);
        }

        /**
         * Membership and kick events are ignored; only message payloads are asserted on.
         */
        @Override
        public void onMemberEnter(String groupId, String userId) {
        }

        @Override
        public void onMemberExit(String groupId, String userId) {
        }

        @Override
        public void onKickedOffline() {
        }
    }

    /** Another member of room 1. */
    private final Member peer = new Member();

    @Before
    public void setUp() throws Exception {
        // Brings up the test server before anything logs in; tests later edit its rows through
        // server().db().
        TestSupport.server();
        // These static flags outlive any single activity, so a login or floating player from an
        // earlier test would otherwise carry over.
        AppContext.isLogin = false;
        LiveUtils.isShow = false;
        // Peer signs in and joins group 1, the group whose traffic the room tests read.
        ImService.get().login("peer", ImService.sign("peer", 60), peer);
        ImService.get().joinGroup("peer", "1");
    }

    /** Room 1 entered from the live tab, playing. */
    static LiveActivity openRoom() {
        // Row 0 of the live tab opens group 1, as LiveFragmentTest asserts.
        LiveActivity room = enter(0);
        // The background is hidden once playback starts; in a room that is not live it stays
        // visible.
        waitUntil(() -> room.findViewById(R.id.audience_background).getVisibility() == View.GONE);
        return room;
    }

    private static LiveActivity enter(int row) {
        // tapRoom answers the intent the tap started, and open runs the activity through setup()
        // and records it so tearDown can close it.
        return LiveFragmentTest.open(LiveActivity.class, LiveFragmentTest.tapRoom(LiveFragmentTest.liveTab(), row));
    }

    @After
    public void tearDown() {
        LiveFragmentTest.closeAll();
    }

    private static int collectCount() {
        // Reads the follow count straight from the server rather than from the screen, so the
        // follow tests check what was actually stored.
        return TestSupport.request("GET", "/live/detail/1", null, null).getAsJsonObject("result").get("collectCount").getAsInt();
    }

    @Test
    public void theRoomShowsItsHostAndPlaysItsUrl() {
        LiveActivity room = openRoom();
        assertEquals("小玉", ((TextView) room.findViewById(R.id.anchor_tv_name)).getText().toString());
        assertEquals(View.GONE, room.findViewById(R.id.tv_no_play).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_announcement).getVisibility());
        // Entering the room sends the group a custom message with cmd "2" and an empty msg, and
        // peer has to see it.
        waitUntil(() -> peer.got.contains("custom {\"cmd\":\"2\",\"msg\":\"\"}"));
    }

    @Test
    public void aRoomThatIsNotLiveShowsNoPlay() {
        // Row 2 is a room that is not live: the no-play text appears and the background stays.
        LiveActivity room = enter(2);
        waitUntil(() -> room.findViewById(R.id.tv_no_play).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, room.findViewById(R.id.audience_background).getVisibility());
    }

    @Test
    public void aRoomClosedBeforeItsDetailsArriveIsNotEntered() {
        Intent intent = LiveFragmentTest.tapRoom(LiveFragmentTest.liveTab(), 0);
        // The activity is destroyed right after create, before its details request has come back.
        Robolectric.buildActivity(LiveActivity.class, intent).create().destroy();
        TestSupport.settle();
        // Once the pending work has settled, the entering message must still be missing, so a
        // reply that arrives after destroy does not enter the room.
        assertFalse(peer.got.contains("custom {\"cmd\":\"2\",\"msg\":\"\"}"));
    }

    @Test
    public void shareWaitsForTheRoomsDetails() {
        // Opened directly with group_id "99", not from the tab.
        LiveActivity room = LiveFragmentTest.open(LiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("group_id", "99"));
        TestSupport.settle();
        room.findViewById(R.id.btn_share).performClick();
        // The test expects share, tapped after pending work has settled, to leave the screen open
        // rather than finish it.
        assertFalse(room.isFinishing());
    }

    @Test
    public void aPickedQualityShowsLoadingForThreeSecondsWithoutHoldingTheScreen() {
        LiveActivity room = openRoom();
        room.findViewById(R.id.btn_flv).performClick();
        Dialog quality = ShadowDialog.getLatestDialog();
        // Picks the tv_HD option and confirms it; the button label then shows the chosen quality.
        quality.findViewById(R.id.tv_HD).performClick();
        quality.findViewById(R.id.right_button).performClick();
        assertEquals("高清", ((TextView) room.findViewById(R.id.btn_flv)).getText().toString());
        // The newest dialog after confirming is the loading one.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Moves the main looper's clock forward three seconds, so the timed dismissal runs without
        // any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(loading.isShowing());
    }

    @Test
    public void aSecondLoginElsewhereKicksTheViewerOut() throws Exception {
        LiveActivity room = openRoom();
        // A guest viewer's IM id is the device id, as LiveFragmentTest asserts, so this login
        // clashes with the room's own session.
        String me = DeviceIdUtil.getDeviceId(room);
        ImService.get().login(me, ImService.sign(me, 60), new Member());
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The IM service signs the room's session out, and the room answers with an alert carrying
        // this message.
        assertEquals("您的帐号已在其他地方登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aTextShowsInTheChatListAndReachesTheRoomAnEmptyOneIsIgnored() {
        TestSupport.loggedInBefore("13800000002");
        LiveActivity room = openRoom();
        ListView chat = room.findViewById(R.id.im_msg_listview);
        room.onTextSend("", false);
        // Builds a string of 54 copies of one character: 54 NUL chars, each replaced.
        room.onTextSend(new String(new char[54]).replace('\0', '长'), false);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        room.onTextSend("你好", false);
        waitUntil(() -> peer.got.contains("text 你好"));
        // Only 你好 lands in the chat list, so neither the empty text nor the 54-character text was
        // added.
        assertEquals(1, chat.getAdapter().getCount());
        assertEquals("你好", ((ChatEntity) chat.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void aLikeAddsAHeartAndAtMostTwoASecondAreSent() {
        LiveActivity room = openRoom();
        ViewGroup hearts = room.findViewById(R.id.heart_layout);
        for (int i = 0; i < 3; i++) {
            room.findViewById(R.id.btn_like).performClick();
        }
        // Each click adds a heart at once, so three clicks give three children.
        assertEquals(3, hearts.getChildCount());
        // Of the three clicks, only two cmd "4" messages reach peer.
        waitUntil(() -> peer.got.stream().filter(m -> m.contains("\"cmd\":\"4\"")).count() == 2);
    }

    @Test
    public void followInTheRoomToggles() {
        TestSupport.loggedInBefore("13800000002");
        LiveActivity room = openRoom();
        TextView follow = room.findViewById(R.id.tv_live_like);
        int before = collectCount();
        follow.performClick();
        // The label changes only after the server answers, hence the wait before comparing counts.
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(before + 1, collectCount());
        follow.performClick();
        waitUntil(() -> "关注".equals(follow.getText().toString()));
        // A second click unfollows, and the server count goes back to its starting value.
        assertEquals(before, collectCount());
    }

    @Test
    public void theGoodsSheetListsTheRoomsGoodsAndBuyOpensTheOrderPage() {
        LiveActivity room = openRoom();
        room.findViewById(R.id.btn_shop).performClick();
        // The goods sheet is a DialogFragment added under the tag "dialog", and it shows up
        // asynchronously.
        waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment sheet = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView goods = sheet.getView().findViewById(R.id.rcl_product_list);
        waitUntil(() -> LiveFragmentTest.shown(goods, 0));
        // Room 1 has exactly one good on its first list.
        assertEquals(1, goods.getAdapter().getItemCount());
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_buy).performClick();
        Intent order = shadowOf(room).getNextStartedActivity();
        // Buy opens the Flutter order page: route CommitOrderPage, with the good's id "1" in the
        // params map.
        assertEquals("CommitOrderPage", order.getStringExtra(FlutterActivity.EXTRA_ROUTE));
        assertEquals("1", ((Map<?, ?>) order.getSerializableExtra(FlutterActivity.EXTRA_PARAMS)).get("id"));
    }

    @Test
    public void aGroupGoodOverTenThousandShowsItsGroupPriceInWan() {
        JsonObject oranges = TestSupport.server().db().byId("live_goods", "2");
        // Edits the server row in place so good 2's group price goes over ten thousand.
        oranges.addProperty("groupPrice", 12800);
        try {
            LiveActivity room = openRoom();
            room.findViewById(R.id.btn_shop).performClick();
            waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag("dialog") != null);
            View sheet = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
            // This tab switches the sheet to the list whose first row is good 2.
            sheet.findViewById(R.id.tv_goods_activity).performClick();
            RecyclerView goods = sheet.findViewById(R.id.rcl_product_list);
            waitUntil(() -> LiveFragmentTest.shown(goods, 0));
            TextView price = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.crowdfund_price);
            // 12800 is shown as 12800 / 10000 = 1.28 followed by 万.
            assertEquals("￥1.28万", price.getText().toString());
        } finally {
            // Puts the seeded price back so later tests see the original data.
            oranges.addProperty("groupPrice", 49.9);
        }
    }

    /** Leaves the room with back, into the floating player; answers the player's new window. */
    private static View leave(LiveActivity room) {
        // Lets the player add an overlay window.
        ShadowSettings.setCanDrawOverlays(true);
        // The window list from before back is pressed, so the player's window can be told apart as
        // a new one.
        List<View> before = windows(room);
        room.findViewById(R.id.btn_back).performClick();
        // The loading dialog is a new window too: the player's is the new overlay window.
        waitUntil(() -> room.isFinishing() && LiveUtils.isShow && !before.contains(last(room)) && overlay(last(room)));
        return last(room);
    }

    private static View last(Context context) {
        // Relies on getViews listing windows in the order they were added, which makes the last
        // one the newest.
        return windows(context).get(windows(context).size() - 1);
    }

    private static boolean overlay(View window) {
        return ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }

    private static List<View> windows(Context context) {
        // Reads the windows added through this context's window manager from its Robolectric
        // shadow.
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static void tap(View floating) {
        // A down and an up at the same point (5, 5), 10 ms apart, so the floating view sees a tap
        // rather than a drag.
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private long sent(String cmd) {
        // Counts the messages peer received that carry the given cmd value.
        return peer.got.stream().filter(m -> m.contains("\"cmd\":\"" + cmd + "\"")).count();
    }

    @Test
    public void leavingOpensTheFloatingPlayerWhoseTapReturnsASignedInViewerToTheRoomAsThemself() {
        TestSupport.loggedInBefore("13800000002");
        LiveActivity room = openRoom();
        View floating = leave(room);
        // On leaving, the room sets a result intent whose pusher_id is the room's id.
        assertEquals("1", shadowOf(room).getResultIntent().getStringExtra("pusher_id"));
        tap(floating);
        Intent[] back = new Intent[1];
        waitUntil(() -> {
            // Drains every intent the room started and keeps the last one with a component;
            // implicit intents such as permission requests have none.
            for (Intent i = shadowOf(room).getNextStartedActivity(); i != null; i = shadowOf(room).getNextStartedActivity()) {
                if (i.getComponent() != null) back[0] = i;
            }
            return back[0] != null;
        });
        assertEquals(LiveActivity.class.getName(), back[0].getComponent().getClassName());
        assertEquals("1", back[0].getStringExtra("group_id"));
        // The signed-in account 13800000002 is user "2" with that nickname, not the guest device
        // id.
        assertEquals("2", back[0].getStringExtra("user_id"));
        assertEquals("阿满", back[0].getStringExtra("user_nick"));
        assertFalse(LiveUtils.isShow);
        // Tapping back into the room hides the player and removes its window.
        assertFalse(windows(room).contains(floating));
    }

    @Test
    public void theFloatingPlayersCloseIconLeavesTheRoom() {
        View floating = leave(openRoom());
        // Two cmd "2" messages: the room's own entry and the floating player's. Waiting for both
        // makes sure the player has entered before it is closed.
        waitUntil(() -> sent("2") == 2);
        ((ViewGroup) floating).getChildAt(1).performClick();
        // Closing sends cmd "3" twice, one for each entry counted above.
        waitUntil(() -> sent("3") == 2);
        assertFalse(LiveUtils.isShow);
    }

    @Test
    public void leavingARoomOpenedOverTheFloatingPlayerReplacesIt() {
        LiveActivity first = openRoom();
        View old = leave(first);
        // Reopens the same room from a copy of the first intent while the old player is still
        // showing.
        LiveActivity again = LiveFragmentTest.open(LiveActivity.class, new Intent(first.getIntent()));
        waitUntil(() -> again.findViewById(R.id.audience_background).getVisibility() == View.GONE);
        View floating = leave(again);
        // The second leave removes the old player's window instead of stacking a second one.
        assertFalse(windows(again).contains(old));
        ((ViewGroup) floating).getChildAt(1).performClick();
        assertFalse(windows(again).contains(floating));
    }

    @Test
    public void aTapWhoseLeaveRequestFailsShowsTheError() {
        View floating = leave(openRoom());
        JsonObject live = TestSupport.server().db().byId("lives", "1");
        // With the row's id changed, the server no longer finds room 1, so the tap's leave request
        // fails.
        live.addProperty("id", "ended");
        try {
            tap(floating);
            waitUntil(() -> "直播间不存在".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restores the id inside finally so later tests still find room 1.
            live.addProperty("id", "1");
        }
        // After the failed request the player stays up, and the next line closes it.
        assertTrue(LiveUtils.isShow);
        ((ViewGroup) floating).getChildAt(1).performClick();
    }

    @Test
    public void aFloatingPlayerTheSystemRefusesIsToldAndPlaysNothingAndTheNextOneShows() {
        LiveActivity room = openRoom();
        WindowManager real = (WindowManager) room.getSystemService(Context.WINDOW_SERVICE);
        // The system's answer to an app whose overlay right was taken away.
        WindowManager refusing = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[] {WindowManager.class}, (proxy, method, args) -> {
                    // addView throws the exception the system raises for a refused window type;
                    // every other call is forwarded to the real manager.
                    if (method.getName().equals("addView")) throw new WindowManager.BadTokenException("permission denied for window type");
                    return method.invoke(real, args);
                });
        // Starts a player through a context whose window service is the refusing one, leaving the
        // rest of the room untouched.
        new LiveUtils().initLive(new ContextWrapper(room) {
            @Override
            public Object getSystemService(String name) {
                return Context.WINDOW_SERVICE.equals(name) ? refusing : super.getSystemService(name);
            }
        }, "1", "游客", DeviceIdUtil.getDeviceId(room), "");
        assertEquals("请开启悬浮窗权限", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        // Only the room's own entry was sent, so the refused player did not enter or play.
        assertEquals(1, sent("2"));
        ((ViewGroup) leave(room)).getChildAt(1).performClick();
    }
}
