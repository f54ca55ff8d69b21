/*
 * Drives the live-start form under Robolectric against the in-process test server from
 * TestSupport. One test checks the form's validation toasts in order. The other fills a valid
 * form, submits it, and then inspects both the server's lives table and the intent that opened the
 * anchor screen. setUp touches TestSupport.server() before each test, and pick drives the option
 * picker that a tv_url click brings up.
 */
package com.example.fmd.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starting a live: the form's checks, then the room on the server and the anchor screen. */
@RunWith(RobolectricTestRunner.class)
public class PushLiveActivityTest {

    @Before
    public void setUp() {
        // Runs before every test so the server exists before any activity starts or sends a
        // request; the returned server is not needed here.
        TestSupport.server();
    }

    @Test
    public void aTitleIsNeededAndAnAnnouncementNeedsItsEndTime() {
        // Logs in beforehand so the activity starts as that user; the return value is unused here,
        // while the second test reads the user's id from it.
        TestSupport.loggedInBefore("13800000002");
        PushLiveActivity activity = Robolectric.setupActivity(PushLiveActivity.class);
        // Pressing push with an empty title fails first, so the title check comes before the
        // announcement end-time check.
        activity.findViewById(R.id.tv_push).performClick();
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_live_title)).setText("周末特卖");
        ((EditText) activity.findViewById(R.id.ed_room_detail)).setText("全场包邮");
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer lets the next click through
        // With the title and announcement text filled but no end time picked, this second press
        // gets past the title check and stops at the end-time check.
        activity.findViewById(R.id.tv_push).performClick();
        assertEquals("请选择公告结束时间", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the shown picker's wheel to the item at index and confirms it: answers the texts the wheel showed. */
    static List<String> pick(Activity activity, int index) {
        // options1 and tv_finish are looked up on the activity, so the picker must already be
        // showing, as it is after a tv_url click; the texts are read before setValue.
        WheelView wheel = activity.findViewById(R.id.options1);
        List<String> texts = Arrays.asList(wheel.getDisplayedValues());
        wheel.setValue(index);
        activity.findViewById(R.id.tv_finish).performClick();
        return texts;
    }

    @Test
    public void aGoodFormSavesANewUsersOwnRoomAndOpensTheAnchorScreenWithThePusherUrl() {
        String userId = TestSupport.loggedInBefore("13900000009").get("id").getAsString();
        PushLiveActivity activity = Robolectric.setupActivity(PushLiveActivity.class);
        ((EditText) activity.findViewById(R.id.ed_live_title)).setText("新人的果园");
        activity.findViewById(R.id.tv_url).performClick();
        // Of the three listed link types, index 1 picks the goods-detail entry, and tv_url then
        // shows that entry's text.
        assertEquals(Arrays.asList("一起购项目", "商品详情", "商品专题"), pick(activity, 1));
        assertEquals("商品详情", ((TextView) activity.findViewById(R.id.tv_url)).getText().toString());
        ((EditText) activity.findViewById(R.id.ed_goods_id)).setText("SP0002");
        // Idles so the debouncer from the tv_url click lets the push click through.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_push).performClick();
        // Polls until the activity finishes, which happens only after the submit succeeds.
        TestSupport.waitUntil(activity::isFinishing);

        JsonObject room = null;
        // Scans the whole table and keeps the last row owned by this user; if no row matches, room
        // stays null and the next assertion throws.
        for (JsonObject live : TestSupport.server().db().table("lives")) {
            if (live.get("userId").getAsString().equals(userId)) room = live;
        }
        assertEquals("新人的果园", room.get("name").getAsString());
        // The seeded rooms keep their owners' names.
        assertEquals("水果专场", TestSupport.server().db().byId("lives", "2").get("name").getAsString());
        assertEquals("数码好物", TestSupport.server().db().byId("lives", "3").get("name").getAsString());
        // The saved row must carry status 2 and noticeCategory 1, and the entered goods id SP0002
        // must be stored as noticeCategoryId "2".
        assertEquals(2, room.get("status").getAsInt());
        assertEquals(1, room.get("noticeCategory").getAsInt());
        assertEquals("2", room.get("noticeCategoryId").getAsString());
        Intent anchor = shadowOf(activity).getNextStartedActivity();
        assertEquals(TCCameraAnchorActivity.class.getName(), anchor.getComponent().getClassName());
        // The anchor intent carries the saved row's id as roomID, and a pusher URL made of a fixed
        // rtmp prefix plus the row's stream value.
        assertEquals(room.get("id").getAsString(), anchor.getStringExtra("roomID"));
        assertEquals("rtmp://push.live.example/live/" + room.get("stream").getAsString(), anchor.getStringExtra("pusher_url"));
    }
}
