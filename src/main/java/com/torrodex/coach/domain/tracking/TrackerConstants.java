package com.torrodex.coach.domain.tracking;

/**
 * LOOP_FRAME_RATE is rounded down, so 30 frames take 990 ms, about 30.3 per second.
 */
public final class TrackerConstants {
    private TrackerConstants() {
        // static class //
    }

    // 1000 milliseconds per second
    // 1000/30 = 33.33 milliseconds (use this parameter)
    public static final long LOOP_FRAME_RATE = 33;
}
