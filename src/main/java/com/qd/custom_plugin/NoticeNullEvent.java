package com.qd.custom_plugin;

// event bus 公告为空
public class NoticeNullEvent {
}
