package com.jaltelio.posintsmall.event;

// event bus: open the points page of the user
public class JumpUserJfPageEvent {
}
