/*
 * Connects a Flutter method channel named "flutter_one_login" to the Geetest OneLogin SDK for
 * one-tap phone-number login. Dart first calls registerOneLogin to initialise and register the
 * SDK, then getOneLoginResult, which opens the SDK's authorisation page styled by initConfig and
 * replies with the SDK's JSON result as a string. The application context that init uses is
 * captured either when the plugin attaches to the engine or through initPlugin in the legacy path,
 * so it is set before any call arrives. Activity callbacks keep only a weak reference to the host
 * activity.
 */
package com.qd.flutter_one_login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;

import com.geetest.common.support.ContextCompat;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class FlutterOneLoginPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    private static final String PLUGIN_NAME = "flutter_one_login";
    private Application mApplication;
    private MethodChannel mMethodChannel;
    private WeakReference<Activity> mActivity;
    /**
     * Selects how onRequestOtherVerify answers; only VERIFY_MODE_SENSEBOT_IN_APP makes it return
     * true.
     */
    private int verifyMode = VERIFY_MODE_NONE;
    private static final int VERIFY_MODE_NONE = 0;
    private static final int VERIFY_MODE_SENSEBOT_IN_APP = 1;
    /**
     * Holds the legacy registrar passed to registerWith.
     */
    private static PluginRegistry.Registrar registrarPlugin;

    private static final int VERIFY_MODE_SENSEBOT_IN_SDK = 2;

    public static final int ONE_LOGIN_SUCCESS_STATUS = 200; // 取号成功

    private static final String PHONE_FAIL = "2";
    private static final String REQUEST_FAIL = "1";
    private static final String PRE_FAIL = "0";



    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        final MethodChannel channel =
                new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), PLUGIN_NAME);
        channel.setMethodCallHandler(new FlutterOneLoginPlugin());
        // Both channels share one name on the engine's messenger, and the handler set last for a
        // name is the one Flutter delivers to, so calls reach this instance, whose mApplication is
        // filled in below.
        mMethodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), PLUGIN_NAME);
        // The cast expects the application context to be an Application; registerOneLogin passes
        // it to the SDK's init.
        mApplication = (Application) flutterPluginBinding.getApplicationContext();
        mMethodChannel.setMethodCallHandler(this);

        ContextCompat.checkSelfPermission(mApplication,
                Manifest.permission.READ_PHONE_STATE);

    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Clearing the handler stops further Dart calls from reaching this instance before the
        // reference is dropped.
        mMethodChannel.setMethodCallHandler(null);
        mMethodChannel= null;

    }

    /**
     * Legacy registration path: initPlugin fills the channel, application and activity fields
     * before the instance becomes the handler, so they are ready for the first call.
     */
    public static void registerWith(PluginRegistry.Registrar registrar){
        registrarPlugin = registrar;
        final MethodChannel channel = new MethodChannel(registrar.messenger(), PLUGIN_NAME);
        final FlutterOneLoginPlugin instance = new FlutterOneLoginPlugin().initPlugin(channel, registrar);
        channel.setMethodCallHandler(instance);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        }else if (call.method.equals("registerOneLogin")) {
            // Sets up the SDK with logging on, the application context and the app id, then
            // registers it; Dart is expected to call this before getOneLoginResult, because
            // requestToken relies on the SDK set up here.
            OneLoginHelper
                    .with()
                    .setLogEnable(true)
                    .init(mApplication, "YOUR_ONELOGIN_APP_ID")
                    .register(null, 5000);
            // 开始取号
        }else if (call.method.equals("getOneLoginResult")) {
            // requestToken shows the authorisation page built by initConfig, and the listener
            // below receives the outcome and the page's UI events; the captured result is answered
            // only from onResult.
            OneLoginHelper.with().requestToken(initConfig(),  new AbstractOneLoginListener() {
                // 进行取号的回调
                @Override
                public void onResult(JSONObject jsonObject) {
                    // 取号完成
                    Log.e("Geetest_OneLogin", "取号结果为：" + jsonObject.toString());
                    // The whole JSON is returned as text without checking its status, so Dart must
                    // read success or failure from it; the page is then dismissed in either case.
                    result.success(jsonObject.toString());
                    OneLoginHelper.with().dismissAuthActivity();
                }

                @Override
                public void onPrivacyClick(String name, String url) {
                    Log.d("Geetest_OneLogin", "当前点击了隐私条款名为：" + name + "---地址为:" + url);
                }

                @Override
                public void onLoginButtonClick() {
                    Log.d("Geetest_OneLogin", "当前点击了登录按钮");
                }
                @Override
                public void onLoginLoading() {
                    Log.d("Geetest_OneLogin", "开始加载 loading");
                }

                /**
                 * 授权页面的创建回调
                 */
                @Override
                public void onAuthActivityCreate(Activity activity) {
                    Log.d("Geetest_OneLogin", "当前弹起授权页面:"+activity.getClass().getSimpleName());
                }

                @Override
                public boolean onRequestOtherVerify() {
                    // In every other mode the answer is whatever the base listener returns.
                    if(verifyMode==VERIFY_MODE_SENSEBOT_IN_APP) {
                        return true;
                    }else {
                        return super.onRequestOtherVerify();
                    }
                }

                @Override
                public void onAuthWebActivityCreate(Activity activity) {
                    Log.d("Geetest_OneLogin", "当前弹起授权Web页面:"+activity.getClass().getSimpleName());
                }

                @Override
                public void onPrivacyCheckBoxClick(boolean isChecked) {
                    Log.d("Geetest_OneLogin", "当前点击了CheckBox---" + isChecked);
                }
            });


        } else {
            result.notImplemented();
        }
    }

    private OneLoginThemeConfig initConfig() {
        // Builds the authorisation page theme: status bar, navigation bar with title and back
        // icon, logo, masked number, switch-account link, login button with loading dots, slogan
        // and privacy bar. Images are named as drawable resource strings such as gt_one_login_bg
        // and shape_green_buttonbg, so renaming those resources means changing these strings too.
        // Sizes and offsets are plain numbers passed straight to the SDK.
        return new OneLoginThemeConfig.Builder()
                // 设置窗口背景图片（全屏背景图）
                .setAuthBGImgPath("gt_one_login_bg")
                .setDialogTheme(false, 300, 500, 0, 0, false,false)
                .setStatusBar(Color.WHITE, 0, true)
                .setAuthNavLayout(-1703918, 49, true, false)
                .setAuthNavTextView("一键登录", Color.WHITE, 16, false, "服务条款", Color.BLACK, 17)
                .setAuthNavReturnImgView("back_black_icon", 48, 48, false, 12)
                // 设置 Logo 样式
                .setLogoImgView("icon_log_logo", 126, 126, false, 80, 0, 0)
                // 设置脱敏手机号的样式
                .setNumberView(0xFF3D424C, 24, 200, 0, 0)
                .setSwitchView("切换账号", -1703918, 14, false, 249, 0, 0)
                .setLogBtnLayout("shape_green_buttonbg", 308, 42, 324, 0, 0)
                .setLogBtnTextView("一键登录", Color.WHITE, 15)
                .setLogBtnLoadingView("umcsdk_load_dot_white", 20, 20,12)
                .setSloganView(0xFFA8A8A8, 12, 382, 0, 0)
                .setPrivacyCheckBox("xxhdpi_icon_nor", "xxhdpi_icon_act", true, 9, 9)
                // 设置隐私栏各个条款的名称
                .setPrivacyClauseText("","", "", "", "", "")
                // 设置底部隐私条款栏的样式
                .setPrivacyLayout(256, 0, 18, 0, true)
                // 设置隐私条款各个条款的样式
                .setPrivacyClauseView(0xFFA8A8A8, -1703918, 12)
                // 设置隐私条款前后缀字符串
                .setPrivacyTextView("登录即同意", "","", "并使用本机号码登录")
                .setAuthNavTextViewTypeface(Typeface.DEFAULT,Typeface.DEFAULT)
                .setNumberViewTypeface(Typeface.DEFAULT)
                .setSwitchViewTypeface(Typeface.DEFAULT)
                .setLogBtnTextViewTypeface(Typeface.DEFAULT)
                .setSloganViewTypeface(Typeface.DEFAULT)
                .setPrivacyClauseViewTypeface(Typeface.DEFAULT,Typeface.DEFAULT)
                .setPrivacyUnCheckedToastText("请同意服务条款")
                .build();
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        // A weak reference lets the activity be collected even while the plugin still holds it.
        mActivity = new WeakReference<Activity>(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {
        // After detaching, mActivity is null rather than an empty reference.
        mActivity = null;
    }

    /**
     * Returns this so registerWith can create, fill and register the instance in one expression.
     */
    public FlutterOneLoginPlugin initPlugin(MethodChannel channel, PluginRegistry.Registrar registrar){
        mMethodChannel = channel;
        mApplication = (Application) registrar.context().getApplicationContext();
        mActivity = new WeakReference<Activity>(registrar.activity());
        return this;
    }
}
