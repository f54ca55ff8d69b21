package com.example.fmd;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.example.fmd.util.SpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltelio.posintsmall.PosintSmallConfig;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Shared test helpers: the app's calls run on background threads and answer on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** Runs the main looper for half a second, so that answers to calls still on their way arrive too. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finished pull gesture: the spinner shows and the layout's refresh listener runs. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What a plugin's Result answers for a method it does not implement. */
    public static final Object NOT_IMPLEMENTED = "notImplemented";

    /** The backend replacement server that the app talks to (started on first use). */
    public static BackendServer server() {
        freshProcess();
        return BackendServer.startDefault();
    }

    /**
     * Each test is a new run of the app, but statics outlive it in Robolectric's sandbox: drops the EventBus
     * subscribers that earlier tests' screens left registered (Robolectric never destroys them), and re-arms
     * ButterKnife's click guard, which a main-looper runnable re-arms after each click and a finished test may
     * never have run.
     */
    private static void freshProcess() {
        try {
            EventBus bus = EventBus.getDefault();
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            Application app = RuntimeEnvironment.getApplication();
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
                Activity host = subscriber instanceof Fragment ? ((Fragment) subscriber).getActivity()
                        : subscriber instanceof Activity ? (Activity) subscriber : null;
                boolean earlierScreen = (subscriber instanceof Fragment || subscriber instanceof Activity)
                        && (host == null || host.getApplication() != app);
                if (earlierScreen || subscriber instanceof Application && subscriber != app) {
                    bus.unregister(subscriber);
                }
            }
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A call to the server as a Dart page makes it (body may be null, token may be null): the envelope. */
    public static JsonObject request(String method, String path, JsonObject body, String token) {
        server();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.PORT + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("X-Access-Token", token);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A call from the Dart side on a channel of the engine that the app started: answers what the
     * plugin's Result gave (NOT_IMPLEMENTED for not-implemented, null when it gave nothing).
     */
    public static Object dart(String channel, String method, Object arguments) {
        Object[] answer = new Object[1];
        FlutterEngineCache.getInstance().get(PageRouter.ENGINE_ID).getDartExecutor().invokeFromDart(channel,
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = result;
                    }

                    @Override
                    public void notImplemented() {
                        answer[0] = NOT_IMPLEMENTED;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    /**
     * Logs in as the Dart login page does: the server's login call with the phone number, then
     * "loginStateChanged" on the custom_plugin channel with the user as a map. The open screens take it
     * as the running app does. Returns the user row with its token.
     */
    public static JsonObject login(String mobile) {
        JsonObject user = serverLogin(mobile);
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            map.put(e.getKey(), e.getValue().getAsString());
        }
        dart("custom_plugin", "loginStateChanged", map);
        return user;
    }

    /**
     * Signed in before the test, for a screen opened afterwards: the server's login call, then the
     * user saved as a Dart login in an earlier run left it (the keys the app keeps) and the start state.
     */
    public static JsonObject loggedInBefore(String mobile) {
        JsonObject user = serverLogin(mobile);
        SpUtil sp = new SpUtil(AppContext.getAppContext());
        String token = user.get("token").getAsString();
        String[][] keys = {{"Token", "token"}, {"nickname", "nickname"}, {"avatar", "headImgUrl"}, {"telephone", "mobile"},
                {"user_id", "id"}, {"unionId", "unionId"}, {"kefuSegment", "kefuSegment"}};
        for (String[] key : keys) {
            sp.setValue(key[0], user.has(key[1]) ? user.get(key[1]).getAsString() : "");
        }
        sp.setValue("AllIntegral", user.get("signAllIntegral").getAsInt());
        AppContext.isLogin = true;
        PosintSmallConfig.setIsLogin(true);
        PosintSmallConfig.setToken(token);
        PosintSmallConfig.init(AppContext.getAppContext(), token);
        return user;
    }

    private static JsonObject serverLogin(String mobile) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        return request("POST", "/user/login", body, null).getAsJsonObject("result");
    }
}
