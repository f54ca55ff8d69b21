// Stand-in for Tencent LiteAV's TXLiveBase (native SDK, not served): only the calls the app makes.
package com.tencent.rtmp;

public class TXLiveBase {
    private static String appId;

    public static void setAppID(String id) {
        appId = id;
    }
}
