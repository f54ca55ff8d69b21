package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** Plain stand-in of the Flutter embedding: the page container handed to a plugin. */
public class ActivityPluginBinding {
    private final Activity activity;

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
