/*
 * Asks the flutter_one_login channel for getOneLoginResult with no arguments and expects a JSON
 * string reply carrying status 500 and no token field.
 */
package com.qd.flutter_one_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.fmd.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlutterOneLoginPluginTest {

    @Test
    public void getOneLoginResultHandsDartTheFailureWithoutAToken() throws Exception {
        JSONObject answer = new JSONObject((String) TestSupport.dart("flutter_one_login", "getOneLoginResult", null));

        assertEquals(500, answer.getInt("status"));
        assertFalse(answer.has("token"));
    }
}
