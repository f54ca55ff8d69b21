package com.example.fmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import io.flutter.embedding.android.FlutterActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageRouterTest {

    @Test
    public void aFlutterUrlOpensItsPageInTheContainerWithTheParams() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("id", "7");
        params.put("type", 2);

        // The scheme is written in capitals here, and the route expected below is the rest of the
        // URL after "://".
        assertTrue(PageRouter.openPageByUrl(app, "FLUTTER://CommitOrderPage", params));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(FlutterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("CommitOrderPage", page.getStringExtra(FlutterActivity.EXTRA_ROUTE));
        assertEquals(params, page.getSerializableExtra(FlutterActivity.EXTRA_PARAMS));

        // This is the form without params; getNextStartedActivity returning null shows that no
        // screen was started.
        assertFalse(PageRouter.openPageByUrl(app, "https://m.shop.example/"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
