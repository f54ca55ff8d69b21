package com.example.fmd.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.google.gson.JsonObject;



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
        TestSupport.server();
    }

    @Test
    public void aTitleIsNeededAndAnAnnouncementNeedsItsEndTime() {
        TestSupport.loggedInBefore("13800000002");
        PushLiveActivity activity = Robolectric.setupActivity(PushLiveActivity.class);
        activity.findViewById(R.id.tv_push).performClick();
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_live_title)).setText("周末特卖");
        ((EditText) activity.findViewById(R.id.ed_room_detail)).setText("全场包邮");
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer lets the next click through
        activity.findViewById(R.id.tv_push).performClick();
        assertEquals("请选择公告结束时间", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGoodFormSavesTheRoomAndOpensTheAnchorScreenWithThePusherUrl() {
        TestSupport.loggedInBefore("13800000002");
        PushLiveActivity activity = Robolectric.setupActivity(PushLiveActivity.class);
        ((EditText) activity.findViewById(R.id.ed_live_title)).setText("阿满的果园");
        activity.findViewById(R.id.tv_push).performClick();
        TestSupport.waitUntil(activity::isFinishing);

        JsonObject room = null;
        for (JsonObject live : TestSupport.server().db().table("lives")) {
            if (live.get("userId").getAsString().equals("2")) room = live;
        }
        assertEquals("阿满的果园", room.get("name").getAsString());
        assertEquals(2, room.get("status").getAsInt());
        Intent anchor = shadowOf(activity).getNextStartedActivity();
        assertEquals(TCCameraAnchorActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals(room.get("id").getAsString(), anchor.getStringExtra("roomID"));
        assertEquals("rtmp://push.live.example/live/" + room.get("stream").getAsString(), anchor.getStringExtra("pusher_url"));
    }
}
