/*
 * Builder for MetricEvent whose timestamp and code setters each return the builder, so calls can
 * be chained.
 */
package com.torrodex.coach.articles.measurement;

public final class MetricEventBuilder extends MessageBuilder2 implements MessageOrBuilder {
    private MetricEventBuilder() {
        super(MetricEvent.DEFAULT_INSTANCE);
    }

    public final MetricEventBuilder setTimestamp(long timestamp) {
        // When isBuilt is set, copyOnWrite runs before the write and the flag is cleared, so only
        // the first setter after a build pays for the copy.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }

        MetricEvent.setTimestamp((MetricEvent) message, timestamp);
        return this;
    }

    public final MetricEventBuilder setCode(int code) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }

        MetricEvent.setCode((MetricEvent) message, code);
        return this;
    }

    MetricEventBuilder(BuilderMarker marker) {
        super(MetricEvent.DEFAULT_INSTANCE);
    }
}
