/*
 * Generated message holding a name, a list of ConfigMessage entries, an optional AppInfo, several
 * flag booleans and a priority, with field presence kept as bits in bitField0. Builders from
 * newBuilder change an instance only through the static access methods. These methods set presence
 * bits and replace an immutable event list with a mutable copy before writing to it. dynamicMethod
 * is the hook the GeneratedMessage base calls for the default instance, new instances, builders
 * and message info. The static block creates and registers the single shared default instance.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public final class AnalyticsEvent extends GeneratedMessage implements MessageOrBuilder
{
    /**
     * Shared empty message, created and registered in the static block; newBuilder and
     * dynamicMethod both start from it.
     */
    static final AnalyticsEvent DEFAULT_INSTANCE;
    private int priority;
    private boolean enabled;
    private AppInfo metadata;
    private boolean verified;
    private boolean archived;
    private boolean deleted;
    String name;
    ProtoList events;
    /**
     * Presence bits read by the has methods: 2 for name, 8 for enabled, 64 for priority.
     */
    int bitField0;

    private AnalyticsEvent() {
        this.name = "";
        this.events = GeneratedMessage.emptyList();
    }

    /**
     * Sets bit 2 along with the value, so hasName is true afterwards even for an empty name.
     */
    static void access$3700(AnalyticsEvent event, String name) {
        event.bitField0 |= 2;
        event.name = name;
    }

    /**
     * message.getClass() throws NullPointerException for a null message before anything changes.
     * An immutable list, such as the one the constructor installs, is swapped for a mutable copy
     * before set writes to it.
     */
    static void access$3800(AnalyticsEvent event, int index, ConfigMessage message) {
        message.getClass();
        ProtoList protoList = event.events;
        if (!protoList.isMutable()) {
            event.events = GeneratedMessage.mutableCopy(protoList);
        }
        event.events.set(index, message);
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public final ConfigMessage getEvent(int value) {
        return (ConfigMessage)events.get(value);
    }

    /**
     * Never returns null: an unset field yields AppInfo's shared default instance.
     */
    public final AppInfo getMetadata() {
        AppInfo metadata = this.metadata;
        return metadata == null ? AppInfo.getDefaultInstance() : metadata;
    }

    public final String getName() {
        return this.name;
    }

    public final List getEventsList() {
        return events;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final boolean isArchived() {
        return this.archived;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasName() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasPriority() {
        return (this.bitField0 & 64) != 0;
    }

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The selector is shifted down by one, so 1 returns the initialized flag, 3 the message
        // info, 4 a new empty message, 5 a new builder and 6 the default instance; any other value
        // returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        ConfigMessage.class, "", "", "", "", ""};

                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new AnalyticsEvent();
            case 4:
                return new ItemListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getEventsCount() {
        return events.size();
    }

    public final int getPriority() {
        return this.priority;
    }

    static {
        // Must run before newBuilder or dynamicMethod use DEFAULT_INSTANCE; registration lets the
        // base class look the instance up by class.
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        DEFAULT_INSTANCE = analyticsEvent;
        GeneratedMessage.registerDefaultInstance(AnalyticsEvent.class, analyticsEvent);
    }
}
