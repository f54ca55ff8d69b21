package com.example.fmd.event;

/**
 * EventBus event carrying a tab index.
 */
public class RefreshVideoEvent {
    private final int index;

    public RefreshVideoEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
