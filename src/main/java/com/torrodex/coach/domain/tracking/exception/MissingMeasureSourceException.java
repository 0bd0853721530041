/*
 * Unchecked error raised for a metric whose parent source is missing.
 */
package com.torrodex.coach.domain.tracking.exception;

import com.torrodex.coach.domain.Metric;

public class MissingMeasureSourceException extends RuntimeException {

    public MissingMeasureSourceException(Metric metric) {
        // The message carries the enum name plus its id cast to int.
        super("Missing parent source of metric: " + metric.name() + "(" + (int) metric.getId() + ")");
    }
}
