/*
 * Tests the envelope check that every app request passes through, by sending one queued JSON body
 * from a local MockWebServer through getUserInfo, ResultFilter and the default schedulers. Success
 * lands in user and an error message in error, and getUserInfo waits for one of them. setUp stores
 * a token and a nickname and marks the app logged in, so that a test can see whether a response
 * code cleared them. Code 200 passes the result on and the request carries the stored token, 1006
 * reports its message and signs out, and any other failing code reports its message and keeps the
 * login.
 */
package com.example.fmd.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.fmd.AppContext;
import com.example.fmd.TestSupport;
import com.example.fmd.main.model.UserInfoModel;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.util.ResultFilter;
import com.example.fmd.util.SpUtil;
import com.example.fmd.util.TransformUtils;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The envelope check of every app request, through the interactors' chain. */
@RunWith(RobolectricTestRunner.class)
public class CustomGsonResponseBodyConverterTest {
    private final MockWebServer server = new MockWebServer();
    private SpUtil spUtil;
    private UserInfoModel user;
    private String error;

    @Before
    public void setUp() throws Exception {
        // Binds to loopback on a free port (0).
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        spUtil = new SpUtil(RuntimeEnvironment.getApplication());
        spUtil.setValue("Token", "t1");
        spUtil.setValue("nickname", "Ann");
        AppContext.isLogin = true;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void getUserInfo(String body) {
        server.enqueue(new MockResponse().setBody(body));
        // A new RetrofitManager per call, pointed at the mock server's base URL.
        new RetrofitManager(server.url("/").toString()).getApiService().getUserInfo()
                .map(new ResultFilter<UserInfoModel>())
                .compose(TransformUtils.<UserInfoModel>defaultSchedulers())
                .subscribe(new DefaultHttpSubscriber<>(new RequestCallBack<UserInfoModel>() {
                    @Override public void beforeRequest() { }
                    @Override public void onSuccess(UserInfoModel m) { user = m; }
                    @Override public void onError(String e) { error = e; }
                }));
        // The callback runs asynchronously, so the wait ends when either outcome is recorded.
        TestSupport.waitUntil(() -> user != null || error != null);
    }

    @Test
    public void okCodeGivesResultAndTokenIsSent() throws Exception {
        getUserInfo("{\"code\":200,\"success\":true,\"message\":\"ok\",\"result\":{\"nickname\":\"Bob\"}}");
        assertEquals("Bob", user.getNickname());
        // The token stored in setUp must travel in the X-Access-Token header.
        assertEquals("t1", server.takeRequest().getHeader("X-Access-Token"));
    }

    @Test
    public void badTokenCodeLogsOut() {
        getUserInfo("{\"code\":1006,\"success\":false,\"message\":\"请重新登录\"}");
        assertEquals("请重新登录", error);
        // Sign-out follows the error callback, so it is waited for.
        TestSupport.waitUntil(() -> !AppContext.isLogin);
        // Both the token and the nickname are reset to empty strings.
        assertEquals("", spUtil.getStringValue("Token"));
        assertEquals("", spUtil.getStringValue("nickname"));
    }

    @Test
    public void otherErrorCodeKeepsLogin() {
        getUserInfo("{\"code\":500,\"success\":false,\"message\":\"商品不存在\"}");
        assertEquals("商品不存在", error);
        assertTrue(AppContext.isLogin);
        assertEquals("t1", spUtil.getStringValue("Token"));
        // A failing code never reaches onSuccess.
        assertNull(user);
    }
}
