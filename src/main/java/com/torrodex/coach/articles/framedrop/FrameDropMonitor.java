/*
 * Measures the time between successive Choreographer frame callbacks and reports gaps above a
 * threshold to a listener on a background executor. start resets the previous frame time and posts
 * the callback. Each doFrame computes the gap in microseconds, hands the check to the executor,
 * records the frame time and posts itself again, so it runs on every frame until stop removes it.
 * The first frame after start is never reported, because there is no earlier frame time to compare
 * with.
 */
package com.torrodex.coach.articles.framedrop;

import android.view.Choreographer;

import com.torrodex.coach.articles.features.FeatureFlags;
import com.torrodex.coach.articles.log.Log2;
import com.torrodex.coach.articles.lifecycle.ElapsedListener;
import com.torrodex.coach.articles.locator.ServiceLocator;

import java.util.concurrent.TimeUnit;

public class FrameDropMonitor implements FrameTicker, Choreographer.FrameCallback {

    private ElapsedListener listener;
    private float thresholdMicros;
    private Choreographer choreographer;

    /**
     * -1 means no frame seen yet; doFrame treats any value not above zero as having no previous
     * frame.
     */
    private long lastFrameNanos = -1;

    public FrameDropMonitor(ElapsedListener listener, float thresholdMicros) {
        this.listener = listener;
        this.thresholdMicros = thresholdMicros;
        this.choreographer = Choreographer.getInstance();
    }

    private void notifyFrameDrop(boolean hasLastFrame, long elapsedFrameDuration) {
        try {
            // The gap is in microseconds and is compared with thresholdMicros. For example, a gap
            // of 33,000,000 ns is 33,000 µs, which exceeds a threshold of 16,667 and is passed on.
            // Listener exceptions are reported here rather than thrown into the executor.
            if (listener != null && hasLastFrame && elapsedFrameDuration > thresholdMicros) {
                listener.onElapsed(elapsedFrameDuration);
            }
        } catch (Exception e) {
            FeatureFlags.reportException(e, "couldn't call callback.onFrameDrop\u00ac");
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        try {
            long elapsedFrameDuration = frameTimeNanos - lastFrameNanos;
            long elapsedFrameDurationMicros = TimeUnit.NANOSECONDS.toMicros(elapsedFrameDuration);
            // Captured before lastFrameNanos is overwritten two lines below, because the executor
            // task runs later and must see this frame's state.
            final boolean hasLastFrame = (lastFrameNanos > 0);
            ServiceLocator.getExecutor().execute(() -> notifyFrameDrop(hasLastFrame, elapsedFrameDurationMicros));
            lastFrameNanos = frameTimeNanos;
        } catch (Throwable throwable) {
            Log2.logWarning(throwable.getMessage());
        } finally {
            // In finally, so the callback is posted again even when computing or dispatching
            // throws; otherwise monitoring would stop after one failure.
            choreographer.postFrameCallback(this);
        }
    }

    @Override
    public void start() {
        // Reset so the gap across a stop/start pause is not reported as a dropped frame.
        lastFrameNanos = -1;
        choreographer.postFrameCallback(this);
    }

    @Override
    public void stop() {
        choreographer.removeFrameCallback(this);
    }
}
