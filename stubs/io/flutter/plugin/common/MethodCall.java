package io.flutter.plugin.common;

/**
 * Plain stand-in of the Flutter embedding (the Flutter engine and its Dart pages cannot run here):
 * one call on a method channel.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
