/*
 * download() opens DownloadDialogActivity with a URL, checks that the screen asked for
 * DownloadingService, then creates and starts that service by hand. Robolectric records a started
 * service but does not run it. Each test then runs the main looper until the dialog's button text
 * changes, which is how the screen reports that the download has ended.
 */
package com.example.fmd.down;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.jaltelio.posintsmall.api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The APK download: progress to the install offer, and the retry offer after a failed download. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogActivityTest {

    private static DownloadDialogActivity download(String url) {
        Intent intent = new Intent().putExtra("url", url);
        DownloadDialogActivity activity = Robolectric.buildActivity(DownloadDialogActivity.class, intent).setup().get();
        // The screen starts the service at once; the host runs it as the system would.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadingService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1, which is what a service gets on its
        // first start.
        Robolectric.buildService(DownloadingService.class, started).create().startCommand(0, 1);
        return activity;
    }

    @Test
    public void aFinishedDownloadOffersTheInstall() {
        TestSupport.server();
        DownloadDialogActivity activity = download(api.BASE_URL + "app/download/fmd.apk");
        Button button = activity.findViewById(R.id.button);
        // The label changes to the install text only once the download has finished, so this wait
        // also covers the service's background work.
        TestSupport.waitUntil(() -> "安装应用".contentEquals(button.getText()));
        assertEquals("100%", ((TextView) activity.findViewById(R.id.precent)).getText().toString());

        button.performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Only the action and the APK MIME type of the install intent are checked here; its data
        // URI is not.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailedDownloadOffersARetry() {
        TestSupport.server();
        // A refused host, and a file that is not on the server.
        for (String url : new String[]{"http://127.0.0.1:" + 1 + "/fmd.apk", api.BASE_URL + "app/download/missing.apk"}) {
            DownloadDialogActivity activity = download(url);
            Button button = activity.findViewById(R.id.button);
            TestSupport.waitUntil(() -> "重新下载".contentEquals(button.getText()));
            assertEquals("下载失败，请重试", ((TextView) activity.findViewById(R.id.hit)).getText().toString());
        }
    }
}
