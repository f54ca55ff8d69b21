package com.jaltelio.posintsmall.event;

/** An order changed; order lists reload from page 1. */
public class RefreshOrderEvent {
}
