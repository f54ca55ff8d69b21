/*
 * A sliding-window rate limiter: init sets the limit and clears history, and each canTrigger call
 * drops stamps older than the window before counting the rest.
 */
package com.example.fmd.live.live.audience;

import java.util.ArrayDeque;

/** Lets at most `counts` triggers through in any window of `seconds` seconds. */
public class TCFrequeControl {
    private final ArrayDeque<Long> times = new ArrayDeque<>();
    private int counts;
    private long windowMs;

    public void init(int counts, int seconds) {
        this.counts = counts;
        this.windowMs = seconds * 1000L;
        times.clear();
    }

    public boolean canTrigger() {
        long now = System.currentTimeMillis();
        while (!times.isEmpty() && now - times.peekFirst() >= windowMs) {
            times.pollFirst();
        }
        // With counts 3 and seconds 10, a fourth call within 10 s of the first is refused and not
        // recorded.
        if (times.size() >= counts) {
            return false;
        }
        times.addLast(now);
        return true;
    }
}
