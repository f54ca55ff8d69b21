/*
 * Carries a notice string from the Flutter channel to EventBus subscribers.
 */
package com.qd.custom_plugin;

public class NoticeEvent {
    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    String notice;

    public NoticeEvent(String notice){
        this.notice = notice;
    }
}
