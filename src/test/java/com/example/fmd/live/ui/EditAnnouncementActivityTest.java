/*
 * open() signs in user 13800000002, registers that user's room through the server, and opens
 * EditAnnouncementActivity with the extras an anchor screen passes. An empty notice is refused
 * with a toast. When the notice has a target, the server checks the project code: an unknown code
 * keeps the screen open, and a known one stores the notice and closes the screen with result 100.
 * The stored row is then read straight from the server's lives table.
 */
package com.example.fmd.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing the announcement of the anchor's room, prefilled as the anchor screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class EditAnnouncementActivityTest {

    private static EditAnnouncementActivity open(String notice, long expireTime) {
        // The room request that follows uses token-viewer-2 as this user's token on the server,
        // while the screen reads the login from the saved preferences.
        TestSupport.loggedInBefore("13800000002");
        JsonObject body = new JsonObject();
        body.addProperty("name", "阿满的果园");
        TestSupport.request("POST", "/live/anchor/info", body, "token-viewer-2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAnnouncementActivity.class)
                .putExtra("name", "阿满的果园").putExtra("notice", notice).putExtra("noticeExpireTime", expireTime)
                .putExtra("noticeCategory", "2").putExtra("categorySn", "1");
        return Robolectric.buildActivity(EditAnnouncementActivity.class, intent).setup().get();
    }

    @Test
    public void anEmptyNoticeIsRefused() {
        EditAnnouncementActivity activity = open("", 0);
        activity.findViewById(R.id.action_btn).performClick();
        assertEquals("房间公告不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNoticeIsPublishedWithTheEndTimeItCameWithAndAProjectPickedAsItsTarget() {
        // The end time is in seconds, one hour ahead: for example, 1700000000 now gives
        // 1700003600. It must be stored unchanged, since the test never edits it on the screen.
        long end = System.currentTimeMillis() / 1000 + 3600;
        EditAnnouncementActivity activity = open("今晚八点开播", end);
        ((EditText) activity.findViewById(R.id.ed_room_detail)).setText("今晚八点半开播");
        activity.findViewById(R.id.tv_url).performClick();
        // Tapping tv_url opens the target picker, and its entry at index 0 must be the project
        // kind.
        assertEquals("一起购项目", PushLiveActivityTest.pick(activity, 0).get(0));
        EditText code = activity.findViewById(R.id.ed_goods_id);
        code.setText("ZC9999");
        activity.findViewById(R.id.action_btn).performClick();
        TestSupport.waitUntil(() -> "一起购项目不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open, so the code can be corrected and published again.
        assertFalse(activity.isFinishing());

        code.setText("ZC0001");
        activity.findViewById(R.id.action_btn).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject room = null;
        // The anchor's room is found in the server's own store, so the checks cover what was saved
        // rather than what the screen shows.
        for (JsonObject live : TestSupport.server().db().table("lives")) {
            if (live.get("userId").getAsString().equals("2")) room = live;
        }
        assertEquals("今晚八点半开播", room.get("notice").getAsString());
        assertEquals(end, room.get("noticeExpireTime").getAsLong());
        assertEquals(0, room.get("noticeCategory").getAsInt());
        assertEquals("1", room.get("noticeCategoryId").getAsString());
    }

    @Test
    public void aNoticeWithoutATargetIsPublished() {
        // This call is only for its login and room set-up. A second screen is then built without
        // category extras, so its notice has no target.
        open("", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAnnouncementActivity.class)
                .putExtra("name", "阿满的果园").putExtra("notice", "今晚八点开播")
                .putExtra("noticeExpireTime", System.currentTimeMillis() / 1000 + 3600);
        EditAnnouncementActivity activity = Robolectric.buildActivity(EditAnnouncementActivity.class, intent).setup().get();
        activity.findViewById(R.id.action_btn).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }
}
