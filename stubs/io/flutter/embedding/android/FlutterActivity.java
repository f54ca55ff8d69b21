package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Plain stand-in of the Flutter page container (the Dart pages cannot run here): shows the name of
 * the page it was opened for and its params, and attaches the cached engine's plugins to itself.
 */
public class FlutterActivity extends Activity {
    public static final String EXTRA_ROUTE = "route";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    private FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setPadding(32, 96, 32, 32);
        page.setText("Dart page " + getIntent().getStringExtra(EXTRA_ROUTE) + "\n" + getIntent().getSerializableExtra(EXTRA_PARAMS));
        setContentView(page);
        engine = FlutterEngineCache.getInstance().get(getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID));
        if (engine != null) engine.attachToActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (engine != null) engine.detachFromActivity();
        super.onDestroy();
    }
}
