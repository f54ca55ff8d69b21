/*
 * Registers each test instance on the default EventBus before the test and removes it after,
 * collecting every event posted in between in order. Each test then drives the custom_plugin
 * channel through TestSupport, either by logging in or by calling a method directly, and checks
 * the events by index. Any other event posted first would therefore shift the index-based reads.
 * Payloads pass through BaseActivity2.formatJson before Gson parses them into beans.
 */
package com.qd.custom_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.fmd.TestSupport;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.main.model.NoticeBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dart calls on the "custom_plugin" channel of the engine that the app starts. */
@RunWith(RobolectricTestRunner.class)
public class CustomPluginTest {
    /**
     * Subscribing to Object, with EventBus's default event inheritance, delivers every event type
     * into this list in posting order.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default EventBus is shared across tests, so without this the finished instance would
        // keep receiving later tests' events.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void loginStateChangedWithAUserPostsTheUserThatTheScreensSave() {
        JsonObject user = TestSupport.login("13800000002");

        UserBean saved = new Gson().fromJson(BaseActivity2.formatJson(((UserInfoEvent) events.get(0)).getUserInfo()), UserBean.class);
        assertEquals(user.get("token").getAsString(), saved.getToken());
        assertEquals("2", saved.getId());
        assertEquals(120, saved.getSignAllIntegral());
    }

    @Test
    public void anEmptyLoginStateLogsOut() {
        // The empty string, rather than null, is what this test expects to log out.
        TestSupport.dart("custom_plugin", "loginStateChanged", "");

        assertTrue(events.get(0) instanceof UserInfoNullEvent);
    }

    @Test
    public void noticeChangedPostsTheNoticeOrItsEnd() {
        TestSupport.dart("custom_plugin", "noticeChanged", Collections.singletonMap("content", "今晚八点直播"));
        TestSupport.dart("custom_plugin", "noticeChanged", null);

        NoticeBean notice = new Gson().fromJson(BaseActivity2.formatJson(((NoticeEvent) events.get(0)).getNotice()), NoticeBean.class);
        assertEquals("今晚八点直播", notice.getContent());
        assertTrue(events.get(1) instanceof NoticeNullEvent);
    }

    @Test
    public void anUnknownMethodIsNotImplemented() {
        assertEquals(TestSupport.NOT_IMPLEMENTED, TestSupport.dart("custom_plugin", "openWallet", null));
    }
}
