// Stand-in for Tencent LiteAV's player settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
