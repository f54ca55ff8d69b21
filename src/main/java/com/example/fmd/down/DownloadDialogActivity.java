/*
 * Shows a download screen for an APK and lets the user install it once the download completes.
 * initData reads the url extra, starts DownloadingService with action 0, stores a forced-download
 * flag and the url in preferences, then registers a local receiver. The service's broadcasts, told
 * apart by a type extra, update progress, show a failure with a retry button, or reset the view
 * for a restart. The single button either restarts the download or, after progress reaches 100,
 * installs the file from the update cache directory. The back key asks for confirmation before the
 * app exits.
 */
package com.example.fmd.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.fmd.AppManager;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity;
import com.example.fmd.util.AppUtils;
import com.example.fmd.widget.CommonDialog;

import java.io.File;

public class DownloadDialogActivity extends BaseActivity {
    private TextView hit;
    private TextView precent;
    private TextView appSize;
    private String url;
    private ProgressBar my_progress;
    private Button button;
    /**
     * True once progress has reached 100, which switches the button from retry to install; a
     * failure broadcast sets it back to false.
     */
    private boolean success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_layout);
        hit = findViewById(R.id.hit);
        precent = findViewById(R.id.precent);
        appSize = findViewById(R.id.appSize);
        my_progress = findViewById(R.id.my_progress);
        button = findViewById(R.id.button);
        // url is read in initData below, which runs before any click can arrive.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(success){
                    // The file name is the url's last path segment; for example, a url ending in
                    // /files/app.apk gives app.apk inside UpdateUtils.getCacheDir, and the file is
                    // looked up there under that name.
                    File apkFile = new File(UpdateUtils.getCacheDir(activity), url.substring(url.lastIndexOf("/") + 1, url.length()));
                    UpdateUtils.installApk(activity, apkFile);
                }else{
                    // Returns without changing the screen when networkFilter returns false.
                    if(!AppUtils.networkFilter(activity)){
                        return;
                    }
                    // Resets the screen to the in-progress state before the service starts, the
                    // same reset the type 2 broadcast applies.
                    button.setVisibility(View.GONE);
                    hit.setText("正在下载请稍后...");
                    hit.setTextColor(Color.parseColor("#666666"));
                    precent.setVisibility(View.VISIBLE);
                    precent.setText("0%");
                    my_progress.setProgress(0);
                    appSize.setText("0M/0M");

                    Intent intent = new Intent(DownloadDialogActivity.this, DownloadingService.class);
                    // Sends the same request that initData sends when the screen first opens.
                    intent.putExtra("action", 0);
                    intent.putExtra("url", url);
                    startService(intent);
                }
            }
        });
        initData();
    }

    private void initData() {
        url = getIntent().getStringExtra("url");
        // The download starts as soon as the screen opens, without waiting for a click.
        Intent intent = new Intent(this, DownloadingService.class);
        intent.putExtra("action", 0);
        intent.putExtra("url", url);
        startService(intent);
        // commit writes synchronously, so the flag and url are stored before the receiver is
        // registered.
        getSharedPreferences(DownloadingService.class.getName(), Context.MODE_PRIVATE).edit()
                .putBoolean("isDownloadForce", true)
                .putString("donwloadurl", url)
                .commit();
        broadcast();
    }

    /**
     * progress is a percentage from 0 to 100; both sizes are formatted by
     * UpdateUtils.HumanReadableFilesize for the size text.
     */
    private void updateProgress(int progress, float currentSize, float totalSize) {
        if (precent != null) {
            precent.setText(progress + "%");
            my_progress.setProgress(progress);
            appSize.setText(UpdateUtils.HumanReadableFilesize(currentSize)+"/"+UpdateUtils.HumanReadableFilesize(totalSize));
        }
        // Example: a broadcast with progress 100 shows the button labelled for install and sets
        // success, so the next click installs instead of downloading again.
        if (progress >= 100) {
            button.setVisibility(View.VISIBLE);
            hit.setText("下载完成");
            success = true;
            button.setText("安装应用");
        }
    }

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver downloadReceiver;
    private void broadcast() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadingService.ACTION_BROADCAST);
        // type defaults to 0, so a broadcast without that extra is treated as a progress update.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type = intent.getIntExtra("type", 0);
                switch (type) {
                    case 0:
                        // Sizes arrive as longs and are widened to float for updateProgress;
                        // missing extras give 0.
                        updateProgress(intent.getIntExtra("progress", 0), intent.getLongExtra("currentSize", 0), intent.getLongExtra("totalSize", 0));
                        break;

                    // Failure: success is cleared so that the button restarts the download.
                    case 1:
                        button.setVisibility(View.VISIBLE);
                        success = false;
                        button.setText("重新下载");
                        precent.setVisibility(View.GONE);
                        hit.setText("下载失败，请重试");
                        hit.setTextColor(Color.parseColor("#ff9515"));
                        break;

                    // Restart: the same reset the button click applies before it starts the
                    // service.
                    case 2:
                        button.setVisibility(View.GONE);
                        hit.setText("正在下载请稍后...");
                        hit.setTextColor(Color.parseColor("#666666"));
                        precent.setVisibility(View.VISIBLE);
                        precent.setText("0%");
                        my_progress.setProgress(0);
                        appSize.setText("0M/0M");
                        break;
                }
            }
        };
        // LocalBroadcastManager delivers only within this process, so the receiver gets only
        // intents sent through the same manager.
        broadcastManager.registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downloadReceiver is set only once broadcast has run, so this skips unregistering when it
        // never did.
        if (downloadReceiver != null) {
            broadcastManager.unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the screen does not close directly; only the
        // dialog's right button exits.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            new CommonDialog
                    .noIconBuilder(this)
                    .setTitle(getString(R.string.app_menu_surelogout))
                    .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButtonClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            // Exits the app through AppManager and then finishes this screen as
                            // well.
                            AppManager.getAppManager().AppExit(activity);
                            DownloadDialogActivity.this.finish();
                        }
                    })
                    .create();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
