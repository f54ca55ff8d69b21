package com.example.fmd.main.model;

/**
 * The notice that the Dart side hands over with "noticeChanged" (parsed by BaseActivity2).
 */
public class NoticeBean {
    private String content;

    public String getContent() {
        return content;
    }
}
