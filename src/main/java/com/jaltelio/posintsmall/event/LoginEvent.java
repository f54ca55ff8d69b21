package com.jaltelio.posintsmall.event;

// event bus: the mall asks the app to log in
public class LoginEvent {
}
