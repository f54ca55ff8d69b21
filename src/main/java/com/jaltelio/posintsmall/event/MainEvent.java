package com.jaltelio.posintsmall.event;

// event bus: back to the app's home, with a tab index
public class MainEvent {
    private final int index;

    public MainEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
