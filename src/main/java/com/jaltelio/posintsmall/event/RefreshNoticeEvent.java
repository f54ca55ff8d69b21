package com.jaltelio.posintsmall.event;

/** Whether the mall home shows the stored announcement. */
public class RefreshNoticeEvent {
    private final boolean show;

    public RefreshNoticeEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
