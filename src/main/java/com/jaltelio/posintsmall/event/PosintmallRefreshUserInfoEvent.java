package com.jaltelio.posintsmall.event;

// event bus: the login state changed, reload the user
public class PosintmallRefreshUserInfoEvent {
}
