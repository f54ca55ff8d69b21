package com.example.fmd.event;

/**
 * EventBus event carrying a tab index.
 */
public class ChangeTabEvent {
    private final int index;

    public ChangeTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
