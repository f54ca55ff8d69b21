/*
 * Each request goes through TestSupport.request with a method, a path, an optional JSON body and
 * an optional token. The reply is read for its code and, through detail, for its result object.
 * The follow test logs in first to get a token and compares a room's collectCount before and after
 * each change.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.fmd.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live backend's rules: following, user sigs and play URLs. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoutesTest {

    private static JsonObject detail(String id) {
        return TestSupport.request("GET", "/live/detail/" + id, null, null).getAsJsonObject("result");
    }

    @Test
    public void aRoomIsFollowedOnceAndUnfollowedOnlyWhenFollowed() {
        String token = TestSupport.request("POST", "/user/login", mobile("13800000002"), null)
                .getAsJsonObject("result").get("token").getAsString();
        // Trace with collectCount n: POST answers 400 and leaves n, DELETE gives 200 and n - 1, a
        // second DELETE answers 400 and keeps n - 1, and POST again gives 200 and brings it back
        // to n.
        int before = detail("3").get("collectCount").getAsInt();
        assertEquals(400, TestSupport.request("POST", "/live/subscribe/3", null, token).get("code").getAsInt());
        assertEquals(200, TestSupport.request("DELETE", "/live/subscribe/3", null, token).get("code").getAsInt());
        assertEquals(400, TestSupport.request("DELETE", "/live/subscribe/3", null, token).get("code").getAsInt());
        assertEquals(before - 1, detail("3").get("collectCount").getAsInt());
        assertEquals(200, TestSupport.request("POST", "/live/subscribe/3", null, token).get("code").getAsInt());
        assertEquals(before, detail("3").get("collectCount").getAsInt());
        assertEquals(1006, TestSupport.request("POST", "/live/subscribe/3", null, null).get("code").getAsInt());
    }

    @Test
    public void aUserSigNeedsASignedInUserAndOnlyALiveRoomHasPlayUrls() {
        // usersig answers 1006 without a token, tempUsersig answers 200 with only a device id, and
        // an unknown room's detail answers 404.
        assertEquals(1006, TestSupport.request("GET", "/live/usersig/1", null, null).get("code").getAsInt());
        assertEquals(200, TestSupport.request("GET", "/live/tempUsersig/device-1", null, null).get("code").getAsInt());
        assertEquals(404, TestSupport.request("GET", "/live/detail/99", null, null).get("code").getAsInt());
        assertTrue(detail("1").has("playUrls"));
        assertFalse(detail("2").has("playUrls"));
    }

    private static JsonObject mobile(String number) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", number);
        return body;
    }
}
