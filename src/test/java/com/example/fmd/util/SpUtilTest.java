/*
 * Robolectric tests that the app's SpUtil and the mall module's SpUtil, both built on the
 * application context, see each other's writes. The values covered are a string, an int, a cleared
 * key, a boolean flag and a list. Two defaults are pinned down: an unset flag reads true, and a
 * list read before any write comes back empty, not null.
 */
package com.example.fmd.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The app's and the mall's SpUtil read one preferences file. */
@RunWith(RobolectricTestRunner.class)
public class SpUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appAndMallShareLoginKeys() {
        // Both instances wrap the same context, so a value written through one must be readable
        // through the other.
        SpUtil app = new SpUtil(context);
        com.jaltelio.posintsmall.util.SpUtil mall = new com.jaltelio.posintsmall.util.SpUtil(context);
        app.setValue("Token", "abc");
        app.setValue("AllIntegral", 120);
        assertEquals("abc", mall.getStringValue("Token"));
        assertEquals(120, mall.getIntegerValue("AllIntegral"));
        // A cleared key reads back as an empty string, not null.
        app.clearValue("Token");
        assertEquals("", mall.getStringValue("Token"));
    }

    @Test
    public void missingFlagReadsTrueUntilStored() {
        SpUtil app = new SpUtil(context);
        // The flag is unset at this point, so true here is the default for a missing key. After
        // false is stored, that stored value wins, even when read through the other class.
        assertTrue(app.getBoolValue("mIsFirstIn"));
        app.setValue("mIsFirstIn", false);
        assertEquals(false, new com.jaltelio.posintsmall.util.SpUtil(context).getBoolValue("mIsFirstIn"));
    }

    @Test
    public void dataListRoundTripsAndIsNeverNull() {
        SpUtil app = new SpUtil(context);
        // Calling size() on the result also proves the list is not null before anything has been
        // stored.
        assertEquals(0, app.getDataList("BargainList", String.class).size());
        app.setDataList("BargainList", Arrays.asList("a", "b"));
        List<String> list = app.getDataList("BargainList", String.class);
        assertEquals(Arrays.asList("a", "b"), list);
    }
}
