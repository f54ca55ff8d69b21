package io.flutter.embedding.engine.plugins.activity;

/** Plain stand-in of the Flutter embedding: a plugin told of the page container it runs in. */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
