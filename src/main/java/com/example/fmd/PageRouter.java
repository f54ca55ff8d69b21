package com.example.fmd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.embedding.android.FlutterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the Dart page that a "FLUTTER://Name" url names in the Flutter page container, with its params,
 * on the engine that AppContext starts.
 */
public class PageRouter {
    public static final String FLUTTER_PAGE_URL = "FLUTTER://";
    public static final String ENGINE_ID = "main";

    public static boolean openPageByUrl(Context context, String url) {
        return openPageByUrl(context, url, new HashMap<>());
    }

    public static boolean openPageByUrl(Context context, String url, Map params) {
        // A null url, or one without this exact, case-sensitive prefix, starts nothing and returns
        // false.
        if (url == null || !url.startsWith(FLUTTER_PAGE_URL)) {
            return false;
        }
        Intent intent = new Intent(context, FlutterActivity.class)
                .putExtra(FlutterActivity.EXTRA_ROUTE, url.substring(FLUTTER_PAGE_URL.length()).split("\\?")[0])
                .putExtra(FlutterActivity.EXTRA_PARAMS, params == null ? new HashMap<>() : new HashMap<>(params))
                .putExtra(FlutterActivity.EXTRA_CACHED_ENGINE_ID, ENGINE_ID);
        // Starting an activity from a context that is not an activity needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
