/*
 * Downloads an installer file on a background thread and reports through local broadcasts on
 * ACTION_BROADCAST. A start command with action 0 and a url begins one download; the worker
 * streams the body into UpdateUtils.getCacheDir and sends progress, failure or restart by "type".
 * The volatile downloading flag, written by the main thread and the worker, makes start commands
 * that arrive while a download runs do nothing.
 */
package com.example.fmd.down;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载安装包（action 0 + url），进度、失败和重新开始通过本地广播
 * "com.fumanduo.downloadBroadcast" 告诉 DownloadDialogActivity：type 0 进度，1 失败，2 重新开始。
 */
public class DownloadingService extends Service {
    public static final String ACTION_BROADCAST = "com.fumanduo.downloadBroadcast";
    private final OkHttpClient client = new OkHttpClient();
    private volatile boolean downloading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null on a restart; any other action, or a request while busy, is
        // dropped, and START_NOT_STICKY keeps the system from recreating the service after killing
        // it.
        if (intent != null && intent.getIntExtra("action", -1) == 0 && !downloading) {
            final String url = intent.getStringExtra("url");
            downloading = true;
            // Type 2 goes out before the worker starts, so the listener can reset its view before
            // the first progress arrives.
            send(new Intent(ACTION_BROADCAST).putExtra("type", 2));
            new Thread(() -> download(url), "apk-download").start();
        }
        return START_NOT_STICKY;
    }

    private void download(String url) {
        // The file is named after the url's last path segment, so ".../app-2.apk" is written as
        // "app-2.apk" in the cache folder.
        File file = new File(UpdateUtils.getCacheDir(this), url.substring(url.lastIndexOf("/") + 1));
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A non-2xx status or missing body takes the same failure path as a network error.
                throw new java.io.IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; progress then stays 0 until the
            // final report.
            long total = body.contentLength();
            long current = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    // Computed in long before the cast: for total 20000, reads of 8192 bytes give
                    // 8192*100/20000 = 40, then 81, then 100.
                    int progress = total > 0 ? (int) (current * 100 / total) : 0;
                    // Only changed values below 100 are sent, so at most one broadcast per
                    // percent; 100 is held back for the single report after the streams close.
                    if (progress != lastProgress && progress < 100) {
                        lastProgress = progress;
                        progress(progress, current, total);
                    }
                }
            }
            // With an unknown length the bytes read stand in as the total, so the final report
            // still carries matching sizes.
            progress(100, current, total > 0 ? total : current);
        } catch (Exception e) {
            // Any exception drops the partial file and sends type 1, with no progress values.
            file.delete();
            send(new Intent(ACTION_BROADCAST).putExtra("type", 1));
        } finally {
            // Cleared on success and on failure, so the next start command can begin a new
            // download.
            downloading = false;
        }
    }

    private void progress(int progress, long current, long total) {
        send(new Intent(ACTION_BROADCAST).putExtra("type", 0).putExtra("progress", progress)
                .putExtra("currentSize", current).putExtra("totalSize", total));
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
