/*
 * Builder for AnalyticsEvent whose reads go to the wrapped instance. Before each write, a builder
 * whose isBuilt is set runs copyOnWriteInternal and clears the flag. The write then goes through
 * AnalyticsEvent's static access methods, which keep its presence bits.
 */
package com.torrodex.coach.articles.measurement;

import com.torrodex.coach.domain.analytics.AnalyticsEvent;

public final class ItemListBuilder extends MessageBuilder2 implements MessageOrBuilder
{
    private ItemListBuilder() {
        super(AnalyticsEvent.DEFAULT_INSTANCE);
    }

    public final int getEventCount() {
        return ((AnalyticsEvent)instance).getEventsCount();
    }

    public final ItemListBuilder setName(String value) {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        AnalyticsEvent.access$3700((AnalyticsEvent) instance, value);
        return this;
    }

    /**
     * Replaces the entry at index value; the access method copies an immutable list first.
     */
    public final ItemListBuilder setEvent(int value, ConfigMessage event) {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        AnalyticsEvent.access$3800((AnalyticsEvent) instance, value, event);
        return this;
    }

    public final ConfigMessage getEvent(int value) {
        return ((AnalyticsEvent)instance).getEvent(value);
    }

    public final String getName() {
        return ((AnalyticsEvent)instance).getName();
    }

    /**
     * The marker argument is ignored; like the private constructor, this one starts from the
     * default instance.
     */
    ItemListBuilder(EventBuilderMarker marker) {
        super(AnalyticsEvent.DEFAULT_INSTANCE);
    }
}
