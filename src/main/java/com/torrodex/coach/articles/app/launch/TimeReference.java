/*
 * Takes a monotonic reading and a wall-clock reading back to back at construction and keeps both,
 * unchanged, in their original units and in microseconds. The values are final, so one instance
 * stands for a single moment.
 */
package com.torrodex.coach.articles.app.launch;

public class TimeReference {
    private final long monotonicNanos;
    private final long wallClockMillis;

    private final long monotonicMicros;
    private final long wallClockMicros;

    public TimeReference() {
        this.monotonicNanos = System.nanoTime();
        this.wallClockMillis = System.currentTimeMillis();

        // Integer division truncates, so 1_234_567 ns becomes 1_234 µs.
        this.monotonicMicros = this.monotonicNanos / 1000;
        // Multiplying only adds zeros: 1_700 ms becomes 1_700_000 µs, with no sub-millisecond
        // detail.
        this.wallClockMicros = this.wallClockMillis * 1000;
    }

    public long getMonotonicMicros() {
        return monotonicMicros;
    }

    public long getMonotonicNanos() {
        return monotonicNanos;
    }

    public long getWallClockMicros() {
        return wallClockMicros;
    }

    public long getWallClockMillis() {
        return wallClockMillis;
    }
}
