/*
 * Holds a static volatile logger, set to a NoopMeasurementLogger instance, which getLogger returns
 * to any thread.
 */
package com.torrodex.coach.articles.measurement;

public final class ServiceLocator {
    private static final MeasurementLogger noopLogger = new NoopMeasurementLogger(null);
    private static volatile MeasurementLogger logger = noopLogger;

    public static MeasurementLogger getLogger() {
        return logger;
    }
}
