/*
 * Wraps one IDanmakuView that is set from outside. Every call does nothing until setDanmakuView is
 * called. destroy releases the view and clears the field, so later calls again do nothing until a
 * new view is set.
 */
package com.example.fmd.live.widget.danmaku;

import android.content.Context;

import master.flame.danmaku.controller.IDanmakuView;

/** Feeds danmaku ("name: text") into the danmaku view and follows the screen's lifecycle. */
public class TCDanmuMgr {
    private IDanmakuView danmakuView;

    public TCDanmuMgr(Context context) {
    }

    public void setDanmakuView(IDanmakuView view) {
        danmakuView = view;
    }

    public void addDanmu(String avatarUrl, String name, String text) {
        if (danmakuView != null) {
            // The entry is the plain text "name: text"; for example, name A and text hi give "A:
            // hi".
            danmakuView.addDanmaku(name + ": " + text);
        }
    }

    public void resume() {
        if (danmakuView != null) {
            danmakuView.resume();
        }
    }

    public void pause() {
        if (danmakuView != null) {
            danmakuView.pause();
        }
    }

    public void destroy() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }
}
