package com.jaltelio.posintsmall.event;

/** The user's addresses changed; address screens reload them. */
public class RefreshAddressEvent {
}
