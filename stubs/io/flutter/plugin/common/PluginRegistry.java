package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

/** Plain stand-in of the Flutter embedding: the older plugin registration. */
public interface PluginRegistry {
    interface Registrar {
        Context context();

        BinaryMessenger messenger();

        Activity activity();
    }
}
