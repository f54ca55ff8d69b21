package com.qd.custom_plugin;

// event bus 用户为空
public class UserInfoNullEvent {
}
