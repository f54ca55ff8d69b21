package com.example.fmd.event;

/**
 * EventBus event without data.
 */
public class CloseLiveEvent {
}
