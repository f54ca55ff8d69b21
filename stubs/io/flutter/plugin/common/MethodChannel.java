package io.flutter.plugin.common;

/** Plain stand-in of the Flutter embedding: a named channel on a messenger. */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to a Dart caller. */
    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
