/*
 * Helpers for the update flow: compareVersion decides whether a remote version is newer,
 * showForceAlert offers the update and opens DownloadDialogActivity with the download url,
 * getCacheDir names the folder downloads are written to, and installApk hands a file to the system
 * installer. HumanReadableFilesize turns byte counts into short text.
 */
package com.example.fmd.down;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.example.fmd.AppManager;
import com.example.fmd.widget.CommonDialog;

import java.io.File;
import java.util.Locale;

/**
 * 版本更新：版本比较、强制更新提示、安装包缓存目录和安装
 */
public class UpdateUtils {

    /**
     * Compares dotted versions part by part as numbers ("1.0.10" is newer than "1.0.9").
     *
     * @return below 0 when remote is newer than local, 0 when equal, above 0 when older
     */
    public static int compareVersion(String local, String remote) {
        // Both strings must be non-null; a part missing on one side counts as 0, so "1.2" equals
        // "1.2.0".
        String[] a = local.split("\\.");
        String[] b = remote.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            // The first differing part decides: "1.0.10" against "1.0.9" stops at 10 versus 9 and
            // returns 1.
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String part) {
        // Non-digits are stripped before parsing, so "3-beta" reads as 3 and "rc" as 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * 发现新版本：右键下载（DownloadDialogActivity），左键在强制更新时退出应用，否则关闭提示
     */
    public static void showForceAlert(final Activity activity, final String downUrl, String content, final boolean force, String versionName) {
        new CommonDialog.noIconBuilder(activity)
                .setTitle("发现新版本 " + versionName)
                .setMessage(content)
                .setLeftButtonText(force ? "退出" : "以后再说")
                .setRightButtonText("立即更新")
                .setLeftButtonClickListener(dialog -> {
                    dialog.dismiss();
                    // With force set, leaving the dialog finishes every open activity and ends the
                    // process; otherwise the dialog only closes.
                    if (force) {
                        AppManager.getAppManager().AppExit(activity);
                    }
                })
                .setRightButtonClickListener(dialog -> {
                    dialog.dismiss();
                    activity.startActivity(new Intent(activity, DownloadDialogActivity.class).putExtra("url", downUrl));
                })
                .create();
    }

    /** 安装包下载目录 */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache folder is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 字节数转为 "1.5M" 这样的文字 */
    public static String HumanReadableFilesize(double size) {
        String[] units = {"B", "K", "M", "G"};
        int unit = 0;
        // Divides by 1024 while the size allows and a larger unit exists: 1572864 gives 1.5 in
        // "M"; sizes past G stay in G.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Bytes print with no decimals ("500B"), larger units with one ("1.5M"); Locale.US keeps
        // "." as the separator.
        return String.format(Locale.US, unit == 0 ? "%.0f%s" : "%.1f%s", size, units[unit]);
    }
}
