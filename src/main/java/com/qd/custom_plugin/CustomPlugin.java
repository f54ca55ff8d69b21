/*
 * Bridges a Flutter method channel named "custom_plugin" to native code. It answers a version
 * query and turns login-state and notice messages from Dart into EventBus events for native
 * subscribers. Either registration path creates the channel and hands calls to a fresh
 * CustomPlugin, whose onMethodCall dispatches on the method name. A non-empty argument travels, as
 * its string form, inside UserInfoEvent or NoticeEvent, while a null or empty one posts the
 * matching empty-marker event instead.
 */
package com.qd.custom_plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import org.greenrobot.eventbus.EventBus;

public class CustomPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  /**
   * Static, so every instance shares it; only the legacy registerWith path assigns it.
   */
  private static Context mContext;

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    final MethodChannel channel =
            new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "custom_plugin");
    // Calls go to a new instance rather than this one, which works because onMethodCall reads no
    // per-instance state.
    channel.setMethodCallHandler(new CustomPlugin());
  }

  public static void registerWith(PluginRegistry.Registrar registrar) {
    mContext = registrar.context();
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "custom_plugin");
    channel.setMethodCallHandler(new CustomPlugin());
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    }else if (call.method.equals("loginStateChanged")) {
      // The argument is reduced to its toString text, so a map or list argument is posted as that
      // text, and an empty string is treated the same as null.
      if(call.arguments!=null && !TextUtils.isEmpty(call.arguments.toString())){
        EventBus.getDefault().post(new UserInfoEvent(call.arguments.toString()));
      }else{
        EventBus.getDefault().post(new UserInfoNullEvent());
      }
    }else if (call.method.equals("noticeChanged")) {
      if(call.arguments!=null && !TextUtils.isEmpty(call.arguments.toString())){
        EventBus.getDefault().post(new NoticeEvent(call.arguments.toString()));
      }else{
        EventBus.getDefault().post(new NoticeNullEvent());
      }
    } else {
      // Any method name not matched above is answered with notImplemented.
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {

  }
}
