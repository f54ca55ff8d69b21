package io.flutter.plugin.common;

/**
 * Plain stand-in of the Flutter embedding: carries the calls of named channels between the Dart side
 * and the handlers that the app sets.
 */
public interface BinaryMessenger {
    /** Sets the handler of a channel; the last one set wins, null removes it. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from the Dart side: it reaches the channel's handler, whose Result answers the caller. */
    void invokeFromDart(String channel, MethodCall call, MethodChannel.Result result);
}
