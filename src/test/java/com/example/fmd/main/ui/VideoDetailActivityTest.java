/*
 * Robolectric tests that open VideoDetailActivity against the shared test server and check both
 * what the screen shows and what it writes to the server's database. open waits until the content
 * is visible and the comment header is filled, so every test starts from a loaded screen. rowView
 * lays the comment list out so that view holders exist, and send types into the message box and
 * waits for it to clear. Tests register this instance on the default EventBus only when they need
 * RefreshVideoEvent or BadTokenEvent, and tearDown unregisters it so that no later test receives
 * those events.
 */
package com.example.fmd.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.AppContext;
import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.event.BadTokenEvent;
import com.example.fmd.event.RefreshVideoEvent;
import com.example.fmd.main.adapter.StarFollowDetailAdapter;
import com.google.gson.JsonObject;

import io.flutter.embedding.android.FlutterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Watching a video: its detail and comments, liking it, commenting, replying and liking a comment (jobs 28, 29). */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    /**
     * The last RefreshVideoEvent seen while registered; the back-press test reads its tab index.
     */
    private RefreshVideoEvent posted;
    /**
     * Written on the thread that posts BadTokenEvent and read on the test thread, hence volatile.
     */
    private volatile boolean tokenRejected;

    @Subscribe
    public void onRefresh(RefreshVideoEvent event) {
        posted = event;
    }

    @Subscribe
    public void onBadToken(BadTokenEvent event) {
        tokenRejected = true;
    }

    @Before
    public void setUp() {
        // Reaches the test server before any screen requests data, and signs out so that only
        // tests calling loggedInBefore act as a user.
        TestSupport.server();
        AppContext.isLogin = false;
    }

    @After
    public void tearDown() {
        // Only some tests register, so unregister only when this instance is subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private static VideoDetailActivity open(String videoId) {
        // The mTabPos 1 put here is the index that back press is expected to send in
        // RefreshVideoEvent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("videoId", videoId).putExtra("mTabPos", 1);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // Both conditions are needed because the detail and the comment count arrive separately;
        // the header stays empty until the count is shown.
        TestSupport.waitUntil(() -> activity.mainContent.getVisibility() == View.VISIBLE
                && activity.textRecomment.getText().length() > 0);
        return activity;
    }

    private static JsonObject row(String table, String id) {
        return TestSupport.server().db().byId(table, id);
    }

    private static View rowView(VideoDetailActivity activity, int position) {
        RecyclerView list = activity.recyclerView;
        // measure(0, 0) passes UNSPECIFIED specs, then a 100000-pixel-tall layout gives every
        // loaded row a holder; rows never laid out would make findViewHolderForAdapterPosition
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void send(VideoDetailActivity activity, String text) {
        // Gives the input focus as a user typing into it would have, before the send key is
        // pressed.
        shadowOf(activity).setCurrentFocus(activity.btnMessageInput);
        activity.btnMessageInput.setText(text);
        // Fires the editor listener the way the keyboard's send key does.
        activity.btnMessageInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The box is cleared once the send has gone through, so an empty box marks completion.
        TestSupport.waitUntil(() -> activity.btnMessageInput.getText().length() == 0);
    }

    @Test
    public void showsTheVideoAndItsCommentsAndBackPostsTheTab() {
        // Read before opening because opening the screen counts one play; for example, 41 stored
        // plays must show as "42播放".
        int plays = row("videos", "1").get("viewCount").getAsInt();
        VideoDetailActivity activity = open("1");
        assertEquals("手工米粉", activity.textLiveDesc.getText().toString());
        assertEquals((plays + 1) + "播放", activity.tvViewConunt.getText().toString());
        assertEquals("手工米粉，一分钟看完。", activity.tvIntroduce.getText().toString());
        assertEquals(row("videos", "1").get("likeCount").getAsString(), activity.likeCount.getText().toString());
        // Video 1 has two top-level comments in the seeded data.
        assertEquals("评价（2）", activity.textRecomment.getText().toString());
        // The newest comment sits at position 0, and its first reply is shown as "name: text".
        View newest = rowView(activity, 0);
        assertEquals("米粉哪里买？", ((TextView) newest.findViewById(R.id.item_content)).getText().toString());
        assertEquals("小玉: 商城里有", ((TextView) newest.findViewById(R.id.tv_comment1)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.tv_show_more_comment).getVisibility());
        // Drops earlier starts so that the next read returns only what this tap opened.
        shadowOf(activity).clearNextStartedActivities();
        newest.findViewById(R.id.tv_show_more_comment).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals("VideoCommentDetailPage", all.getStringExtra(FlutterActivity.EXTRA_ROUTE));
        // The Dart page gets the tapped comment under "bean"; its text is checked by content.
        assertTrue(((Map<?, ?>) all.getSerializableExtra(FlutterActivity.EXTRA_PARAMS)).get("bean").toString().contains("米粉哪里买？"));

        // Registering only now means posted can hold only the event sent by the back key.
        EventBus.getDefault().register(this);
        // Back is expected to post the mTabPos extra (1) and to close the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, posted.getIndex());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoWithoutCommentsShowsTheEmptyText() {
        VideoDetailActivity activity = open("3");
        assertEquals("评价（0）", activity.textRecomment.getText().toString());
        // With no comments, the empty text noDate is shown in place of the list.
        assertEquals(View.VISIBLE, activity.noDate.getVisibility());
    }

    @Test
    public void theCountIsTheTotalAndScrollingToTheEndAppendsTheNextPageUntilAnEmptyOne() {
        // Twenty top-level comments by user 1, all with the same createTime.
        for (int i = 1; i <= 20; i++) {
            comment("6", "", "第" + i + "条");
        }
        VideoDetailActivity activity = open("6");
        assertEquals("评价（20）", activity.textRecomment.getText().toString());
        StarFollowDetailAdapter comments = (StarFollowDetailAdapter) activity.recyclerView.getAdapter();
        // The first page holds 10 of the 20, although the header shows the total.
        assertEquals(10, comments.getData().size());
        // Laid out to its end, the list shows its load-more row, which asks for the next page.
        rowView(activity, 9);
        // The load-more row at the end triggers the second page, which is appended to reach 20.
        TestSupport.waitUntil(() -> comments.getData().size() == 20);
        // The first comment added ends the second page, at index 19.
        assertEquals("第1条", comments.getData().get(19).getContent());
        // Laying out to the new end asks for a third page; that page is empty, so the data stays
        // at 20 while the list remains shown and the empty text stays hidden.
        rowView(activity, 19);
        TestSupport.settle();
        assertEquals(20, comments.getData().size());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.noDate.getVisibility());
    }

    @Test
    public void aRowBoundAgainToACommentWithOneReplyShowsOnlyThatReply() {
        // "两条回复" gets two replies and "一条回复" one; the latter is added last, so it is listed first.
        String two = comment("9", "", "两条回复");
        comment("9", two, "一");
        comment("9", two, "二");
        comment("9", comment("9", "", "一条回复"), "三");
        VideoDetailActivity activity = open("9");
        StarFollowDetailAdapter comments = (StarFollowDetailAdapter) activity.recyclerView.getAdapter();
        // A single holder bound twice mimics RecyclerView recycling a row from one comment to
        // another.
        BaseViewHolder row = comments.createViewHolder(activity.recyclerView, 0);
        comments.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getView(R.id.tv_comment2).getVisibility());
        // Rebinding to the one-reply comment must hide the second reply line left visible by the
        // previous bind.
        comments.bindViewHolder(row, 0);
        assertEquals("小玉: 三", ((TextView) row.getView(R.id.tv_comment1)).getText().toString());
        assertEquals(View.GONE, row.getView(R.id.tv_comment2).getVisibility());
    }

    /** Adds a comment (parentId "") or a reply by user 1 to the video: its id. */
    private static String comment(String videoId, String parentId, String content) {
        JsonObject comment = new JsonObject();
        comment.addProperty("videoId", videoId);
        comment.addProperty("parentId", parentId);
        comment.addProperty("userId", "1");
        comment.addProperty("content", content);
        // A fixed creation time, so the order comes only from how the server sorts and not from
        // the clock.
        comment.addProperty("createTime", "2026-12-02 10:00:00");
        // insert returns the stored row including the id it assigned, which replies use as
        // parentId.
        return TestSupport.server().db().insert("video_comments", comment).get("id").getAsString();
    }

    @Test
    public void likeTogglesTheCountOnTheServer() {
        // Signs in before the screen opens so that the like is sent with a token.
        TestSupport.loggedInBefore("13800000002");
        VideoDetailActivity activity = open("2");
        int likes = row("videos", "2").get("likeCount").getAsInt();
        activity.findViewById(R.id.btn_like).performClick();
        // The count on screen changes first; the database row is checked after it.
        TestSupport.waitUntil(() -> activity.likeCount.getText().toString().equals("" + (likes + 1)));
        assertEquals(likes + 1, row("videos", "2").get("likeCount").getAsInt());

        // Runs pending main-thread work from the first like before tapping again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_like).performClick();
        TestSupport.waitUntil(() -> activity.likeCount.getText().toString().equals("" + likes));
        assertEquals(likes, row("videos", "2").get("likeCount").getAsInt());
    }

    @Test
    public void likeOrSendWhenLoggedOutOpensLoginAndSendsNothing() {
        // Signed out by setUp, so both the like and the send must be refused locally.
        VideoDetailActivity activity = open("4");
        String likes = activity.likeCount.getText().toString();
        EventBus.getDefault().register(this);
        activity.findViewById(R.id.btn_like).performClick();
        shadowOf(activity).setCurrentFocus(activity.btnMessageInput);
        activity.btnMessageInput.setText("好看");
        activity.btnMessageInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Two starts are expected, one from the like and one from the send, each to the UserLogin
        // route.
        for (int i = 0; i < 2; i++) {
            Intent login = shadowOf(activity).getNextStartedActivity();
            assertEquals(FlutterActivity.class.getName(), login.getComponent().getClassName());
            assertEquals("UserLogin", login.getStringExtra(FlutterActivity.EXTRA_ROUTE));
        }
        // Nothing reaches the server, which would refuse it for want of a token.
        TestSupport.settle();
        // No BadTokenEvent means no request reached the server without a token.
        assertFalse(tokenRejected);
        assertEquals(likes, activity.likeCount.getText().toString());
        // The unsent text stays in the box.
        assertEquals("好看", activity.btnMessageInput.getText().toString());
    }

    @Test
    public void backInFullscreenOnlyLeavesFullscreen() {
        VideoDetailActivity activity = open("4");
        // Entering fullscreen creates a full-window player; back must remove it without closing
        // the screen.
        activity.detailPlayer.getFullscreenButton().performClick();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(activity.detailPlayer.getFullWindowPlayer());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCommentAndAReplyAreAddedAndListed() {
        TestSupport.loggedInBefore("13800000001");
        // parentId is static and so outlives screens and tests; "" makes the first send a
        // top-level comment.
        VideoDetailActivity.parentId = "";
        VideoDetailActivity activity = open("5");
        send(activity, "真香");

        // A fresh screen reads the comment back from the server.
        VideoDetailActivity again = open("5");
        assertEquals("评价（1）", again.textRecomment.getText().toString());
        // Tapping a comment aims the next send at it as a reply, with its author named in the
        // hint.
        rowView(again, 0).performClick();
        assertEquals("评论 小玉", again.btnMessageInput.getHint().toString());
        send(again, "同意");

        VideoDetailActivity third = open("5");
        // The third screen must list the comment with the new reply under it.
        View comment = rowView(third, 0);
        assertEquals("真香", ((TextView) comment.findViewById(R.id.item_content)).getText().toString());
        assertEquals("小玉: 同意", ((TextView) comment.findViewById(R.id.tv_comment1)).getText().toString());
    }

    @Test
    public void aCommentLikeToggles() {
        TestSupport.loggedInBefore("13800000002");
        VideoDetailActivity activity = open("1");
        // The row at position 1, which the wait below reads back as comment "1".
        rowView(activity, 1).findViewById(R.id.tv_like).performClick();
        TestSupport.waitUntil(() -> commentLikes("1") == 1);

        // The screen asks for its comments twice as it opens and a late answer may reset the row's
        // flag, so the like is read back on a fresh screen.
        VideoDetailActivity again = open("1");
        // The fresh screen must show the comment as liked, so the second tap removes the like.
        assertTrue(((StarFollowDetailAdapter) again.recyclerView.getAdapter()).getItem(1).isLiked());
        rowView(again, 1).findViewById(R.id.tv_like).performClick();
        TestSupport.waitUntil(() -> commentLikes("1") == 0);
    }

    private static int commentLikes(String id) {
        JsonObject comment = row("video_comments", id);
        // A comment that has never been liked has no likeCount field; this counts it as 0.
        return comment.has("likeCount") ? comment.get("likeCount").getAsInt() : 0;
    }
}
