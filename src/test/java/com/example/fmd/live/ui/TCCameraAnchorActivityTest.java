/*
 * Tests the anchor screen by first building a room through the server's anchor endpoints and then
 * launching the screen with the intent extras it reads. liveRoom logs user 2 in, posts a room
 * name, and stores the returned pusher URL on the room object. open turns that object into roomID,
 * room_title and pusher_url extras. The first test also logs the anchor into the shared
 * MLVBLiveRoom and lets a second IM client join as a viewer, so the screen's counters react to
 * real group messages before the close button ends the live.
 */
package com.example.fmd.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.live.live.IMLVBLiveRoomListener;
import com.example.fmd.live.live.MLVBLiveRoom;
import com.example.fmd.live.live.commondef.LoginInfo;
import com.example.fmd.live.live.im.IMMessageMgr;
import com.google.gson.JsonObject;

import imservice.ImService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The anchor screen: the room's messages, its tools, and the end of the live. */
@RunWith(RobolectricTestRunner.class)
public class TCCameraAnchorActivityTest {
    /**
     * The token that both anchor requests in liveRoom are sent with.
     */
    private static final String TOKEN = "token-viewer-2";

    /** User 2's room, saved and started as PushLiveActivity does. */
    private static JsonObject liveRoom() {
        TestSupport.loggedInBefore("13800000002");
        JsonObject body = new JsonObject();
        body.addProperty("name", "阿满的果园");
        // The info call returns the saved room under result; the push call comes after it, so the
        // pusher URL is requested only once the room is saved.
        JsonObject room = TestSupport.request("POST", "/live/anchor/info", body, TOKEN).getAsJsonObject("result");
        room.addProperty("pusherUrl", TestSupport.request("POST", "/live/anchor/push", null, TOKEN).get("result").getAsString());
        return room;
    }

    private static TCCameraAnchorActivity open(JsonObject room) {
        Application app = RuntimeEnvironment.getApplication();
        // These three extras are all the screen receives, so the room object must already hold id,
        // name and pusherUrl.
        Intent intent = new Intent(app, TCCameraAnchorActivity.class)
                .putExtra("roomID", room.get("id").getAsString())
                .putExtra("room_title", room.get("name").getAsString())
                .putExtra("pusher_url", room.get("pusherUrl").getAsString());
        return Robolectric.buildActivity(TCCameraAnchorActivity.class, intent).setup().get();
    }

    @Test
    public void itShowsTheRoomsMessagesAndEndingReportsAndShowsTheTotals() {
        JsonObject room = liveRoom();
        Application app = RuntimeEnvironment.getApplication();
        // Logs the anchor into the shared live-room instance as user 2, with a signature from
        // ImService.sign, before the screen opens.
        LoginInfo anchor = new LoginInfo();
        anchor.userID = "2";
        anchor.userSig = ImService.sign("2", 600);
        anchor.userName = "阿满";
        // A one-element array, so the anonymous callback can set the flag that the wait polls;
        // onError leaves it false, so a failed login keeps the wait from succeeding.
        boolean[] loggedIn = new boolean[1];
        MLVBLiveRoom.sharedInstance(app).login(anchor, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
            }

            @Override
            public void onSuccess() {
                loggedIn[0] = true;
            }
        });
        TestSupport.waitUntil(() -> loggedIn[0]);
        TCCameraAnchorActivity activity = open(room);
        // Idles so the screen's queued startup work runs before the viewer starts sending.
        shadowOf(Looper.getMainLooper()).idle();

        // A separate IM client plays a guest viewer; it joins the group named by the room id so
        // that its messages reach the screen.
        IMMessageMgr viewer = new IMMessageMgr(app);
        viewer.initialize("guest-7", ImService.sign("guest-7", 600), 0, null);
        viewer.joinGroup(room.get("id").getAsString(), null);
        // Two custom command messages and one text message are sent; afterwards the member counter
        // reads 1 and the message list holds 2 rows, so not every message becomes a row.
        viewer.sendGroupCustomMessage("{\"cmd\":\"2\",\"msg\":\"\"}", null);
        viewer.sendGroupCustomMessage("{\"cmd\":\"4\",\"msg\":\"\"}", null);
        viewer.sendGroupTextMessage("主播好", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1观看", ((TextView) activity.findViewById(R.id.anchor_tv_member_counts)).getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.im_msg_listview)).getAdapter().getCount());

        // Closing ends the live; the summary dialog is found by its tag and appears only after
        // work the test polls for.
        activity.findViewById(R.id.btn_close).performClick();
        TestSupport.waitUntil(() -> activity.getFragmentManager().findFragmentByTag("FinishDetailDialogFragment") != null);
        DialogFragment finish = (DialogFragment) activity.getFragmentManager().findFragmentByTag("FinishDetailDialogFragment");
        // The summary shows 1 for tv_admires and 1 for tv_members, and the server row's status
        // becomes 3.
        assertEquals("1", ((TextView) finish.getDialog().findViewById(R.id.tv_admires)).getText().toString());
        assertEquals("1", ((TextView) finish.getDialog().findViewById(R.id.tv_members)).getText().toString());
        assertEquals(3, TestSupport.server().db().byId("lives", room.get("id").getAsString()).get("status").getAsInt());
        // Disconnects the viewer client so it does not outlive the test.
        viewer.unInitialize();
    }

    @Test
    public void theToolsOpenGoodsAudienceAndTheAnnouncementOfTheRoom() {
        JsonObject room = liveRoom();
        // This test skips the IM login that the first test performs.
        TCCameraAnchorActivity activity = open(room);
        // The goods and people buttons start their screens within the click, so the next started
        // activity can be read right away.
        activity.findViewById(R.id.btn_goods).performClick();
        assertEquals(GoodsManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_people).performClick();
        assertEquals(PeopleManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The announcement screen opens later, so the test polls; the assignment inside the lambda
        // keeps the intent that ended the wait, because getNextStartedActivity removes it from the
        // queue.
        activity.findViewById(R.id.btn_announcement).performClick();
        Intent[] edit = new Intent[1];
        TestSupport.waitUntil(() -> (edit[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(EditAnnouncementActivity.class.getName(), edit[0].getComponent().getClassName());
        // The name extra carries the room name posted in liveRoom.
        assertEquals("阿满的果园", edit[0].getStringExtra("name"));
    }
}
