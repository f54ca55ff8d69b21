/*
 * Calls /user/info with a made-up token, expecting code 1006 and success false. It then logs in
 * with a mobile number and expects /user/info with the returned token to give back that login's
 * id.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.fmd.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserRoutesTest {

    @Test
    public void userInfoNeedsTheTokenOfALogin() {
        JsonObject noToken = TestSupport.request("GET", "/user/info", null, "not-a-token");
        assertEquals(1006, noToken.get("code").getAsInt());
        assertFalse(noToken.get("success").getAsBoolean());

        JsonObject body = new JsonObject();
        body.addProperty("mobile", "13912345678");
        JsonObject created = TestSupport.request("POST", "/user/login", body, null).getAsJsonObject("result");
        JsonObject info = TestSupport.request("GET", "/user/info", null, created.get("token").getAsString());
        assertEquals(created.get("id"), info.getAsJsonObject("result").get("id"));
        // The expected nickname 用户5678 carries the last four digits of the mobile number
        // 13912345678.
        assertEquals("用户5678", info.getAsJsonObject("result").get("nickname").getAsString());
    }
}
