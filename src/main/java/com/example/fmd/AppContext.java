package com.example.fmd;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.example.fmd.event.BadTokenEvent;
import com.example.fmd.event.RefreshUserInfoEvent;
import com.example.fmd.net.RetrofitManager;
import com.example.fmd.util.SpUtil;
import com.jaltelio.posintsmall.PosintSmallConfig;
import com.jaltelio.posintsmall.event.PosintmallRefreshUserInfoEvent;
import com.qd.custom_plugin.CustomPlugin;
import com.qd.flutter_one_login.FlutterOneLoginPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application: keeps the app context and the login state, sets up the network client and
 * logs the user out when the server rejects the token.
 */
public class AppContext extends Application {
    public static boolean isLogin;
    public static boolean isShowNotice;
    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        String token = new SpUtil(this).getStringValue("Token");
        isLogin = !TextUtils.isEmpty(token);
        PosintSmallConfig.init(this, token);
        // The Flutter engine of the Dart pages that PageRouter opens, with the app's plugins on it.
        FlutterEngine flutterEngine = new FlutterEngine(this);
        flutterEngine.getPlugins().add(new CustomPlugin());
        flutterEngine.getPlugins().add(new FlutterOneLoginPlugin());
        FlutterEngineCache.getInstance().put(PageRouter.ENGINE_ID, flutterEngine);
        RetrofitManager.getInstance();
        EventBus.getDefault().register(this);
    }

    /**
     * Posted by the response converter for a rejected token: clears the user keys as the
     * UserInfoNullEvent logout of BaseActivity2 does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadToken(BadTokenEvent event) {
        SpUtil spUtil = new SpUtil(context);
        spUtil.clearValue("Token");
        spUtil.clearValue("nickname");
        spUtil.clearValue("avatar");
        spUtil.clearValue("telephone");
        spUtil.clearValue("user_id");
        spUtil.clearValue("unionId");
        spUtil.clearValue("kefuSegment");
        spUtil.clearValue("AllIntegral");
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        EventBus.getDefault().post(new PosintmallRefreshUserInfoEvent());
        isLogin = false;
        PosintSmallConfig.setToken("");
        PosintSmallConfig.setIsLogin(false);
        PosintSmallConfig.init(context, "");
    }
}
