/*
 * Gives UI code short access to app resources, unit conversions, screen metrics, activity
 * navigation and file paths behind content Uris. Lookups that take no Activity read from the
 * application-wide context from AppContext.getAppContext, so they follow the application
 * configuration rather than any one activity. Path resolution starts at getRealPathFromUri, which
 * picks a branch by SDK level. Each branch ends either in the Uri's own path or in getDataColumn,
 * which queries the _data column through the ContentResolver.
 */
package com.example.fmd.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.example.fmd.AppContext;

/**
 * 描述：专门处理一些界面上的小问题
 */
public class UiUtils {
    /**
     * 获取字符串数组资源
     *
     * @return
     */
    public static String[] getStringArray(int stringArray) {
        return getResource().getStringArray(stringArray);
    }

    /**
     * 获取tag的资源数组
     *
     * @return
     */
    public static int[] getIntArray(int intArray) {
        return getResource().getIntArray(intArray);
    }

    /**
     * 获取资源中定义的color值
     *
     * @param resColorId
     * @return
     */
    public static int getColor(int resColorId) {
        return getResource().getColor(resColorId);
    }

    public static String getString(int resStringId) {
        return getResource().getString(resStringId);
    }

    /**
     * 获取全局上下文的Resources
     *
     * @return
     */
    public static Resources getResource() {
        return getContext().getResources();
    }

    public static float getDimension(int resDimensId) {
        return getResource().getDimension(resDimensId);
    }

    /**
     * 获取到全局唯一的上下文
     *
     * @return
     */
    public static Context getContext() {
        return AppContext.getAppContext();
    }

    /**
     * dp转换px
     *
     * @param dp
     * @return
     */
    public static int dip2px(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives (int) 28.0 = 28 instead of 27.
        return (int) (dp * density + 0.5f);
    }

    /**
     * px转换dp
     *
     * @param px
     * @return
     */
    public static int px2dip(int px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding: 28 px at density 2.75 gives (int) 10.68 = 10.
        return (int) (px / density + 0.5f);
    }

    /**
     * sp转换像素
     *
     * @param sp
     * @return
     */
    public static int sp2px(int sp) {
        // applyDimension scales by the display's scaledDensity, which includes the user's font
        // size setting. The cast truncates rather than rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, getContext().getResources().getDisplayMetrics());
    }


    /**
     * 根据布局文件返回view对象
     *
     * @param layoutId
     * @return
     */
    public static View inflate(int layoutId) {
        // Inflates with a null parent, so the root's layout_* attributes take effect only once the
        // view is added to a parent.
        return View.inflate(getContext(), layoutId, null);
    }


    /**
     * 获取到图片
     *
     * @param resId
     * @return
     */
    public static Drawable getDrawable(int resId) {
        return getResource().getDrawable(resId);
    }

    public static <T extends Context> void jumpToPage(T context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static <T extends Activity> void jumpToPageAndFinishSelf(T activity, Class<?> cls) {
        jumpToPage(activity, cls);
        // startActivity only queues the launch, so finishing right after it still opens the new
        // page while this one leaves the back stack.
        activity.finish();//销毁自身
    }

    public static View getRootView(Activity context) {
        // android.R.id.content is the frame that holds the layout set by setContentView. Its first
        // child is that layout's root, or null before any content is set.
        return ((ViewGroup) context.findViewById(android.R.id.content))
                .getChildAt(0);
    }

    //获取状态栏高度
    public static int getStatusBarHeight(Activity context) {
        // Looks up the platform's status_bar_height dimension by name. If the framework has none,
        // the id is 0 and the height falls back to 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenWith() {
        return AppContext.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
    public static int getScreenHeight() {
        return AppContext.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取路径
     * @param context
     * @param uri
     * @return
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 19 introduced DocumentsContract, whose document Uris need the id-based lookup.
        if (sdkVersion >= 19) {
            return getRealPathFromUriAboveApi19(context, uri);
        } else {
            return getRealPathFromUriBelowAPI19(context, uri);
        }
    }


    private static String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    /**
     * 适配api19以上,根据uri获取图片的绝对路径
     *
     */
    private static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        // Document Uris from providers other than media and downloads, and downloads ids that are
        // not all digits, leave filePath null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];

                // The part of the document id after ':' is matched as the _ID of a row in the
                // external images table.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri) && TextUtils.isDigitsOnly(documentId)) { // DownloadsProvider
                // Only a numeric id is a row of the public downloads; other ids (raw:, msf:) give null.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));

                filePath = getDataColumn(context, contentUri, null, null);
            }
        } else {

            // Other Uris are judged by scheme alone, and schemes other than content and file leave
            // filePath null.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                // 如果是 content 类型的 Uri
                filePath = getDataColumn(context, uri, null, null);
            } else if ("file".equals(uri.getScheme())) {
                // 如果是 file 类型的 Uri,直接获取图片对应的路径
                filePath = uri.getPath();
            }
        }
        return filePath;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        // Requests only the _data column and returns the value from the first row.
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        String path = null;
        try {
            // Any exception from the query or the column lookup, including a missing _data column,
            // yields null. The cursor is closed in finally on every path.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(index);
            }
        } catch (Exception e) {
            // 查询失败时返回null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

}
