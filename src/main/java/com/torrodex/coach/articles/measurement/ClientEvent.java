/*
 * Message describing a client event, with a name, a category, a duration, a score and a list of
 * child events of the same type. presenceBits records which scalar fields were set explicitly, one
 * bit per field, and the static setters and clearers keep each bit in step with its value. One
 * DEFAULT_INSTANCE is registered with ProtoMessage at class load and serves as the prototype for
 * builders and default values. The children list starts as a shared empty list and is copied to a
 * mutable one before the first add.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public final class ClientEvent
        extends ProtoMessage
        implements MessageOrBuilder {
    static final ClientEvent DEFAULT_INSTANCE;
    /**
     * Bit 1 is name, 2 is category, 4 is duration, 8 is read by hasTag, and 16 is score. For
     * example, after setName and setScore the value is 17.
     */
    int presenceBits;
    long durationMillis;
    private float ratio;
    double score;
    String name;
    String category;
    ProtoList children;

    static {
        ClientEvent clientEvent = new ClientEvent();
        DEFAULT_INSTANCE = clientEvent;
        ProtoMessage.register(ClientEvent.class, clientEvent);
    }

    private ClientEvent() {
        // Both strings start as empty text rather than null, so getName and getCategory never
        // return null for a fresh instance.
        String emptyString = "";
        this.name = emptyString;
        this.category = emptyString;
        this.children = ProtoMessage.emptyProtoList();
    }

    public static ClientEventBuilder newBuilder() {
        return (ClientEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static void setName(ClientEvent event, String name) {
        // rejects null
        name.getClass();
        // Marks the field as present even when the new value equals the default.
        event.presenceBits |= 1;
        event.name = name;
    }

    static void setCategory(ClientEvent event, String category) {
        // rejects null
        category.getClass();
        event.presenceBits |= 2;
        event.category = category;
    }

    /**
     * Clears bit 2, so hasCategory returns false, and restores the default instance's category.
     */
    static void clearCategory(ClientEvent event) {
        event.presenceBits &= ~2;
        event.category = DEFAULT_INSTANCE.category;
    }

    static void setDurationMillis(ClientEvent event, long durationMillis) {
        event.presenceBits |= 4;
        event.durationMillis = durationMillis;
    }

    static void clearDurationMillis(ClientEvent event) {
        event.presenceBits &= ~4;
        event.durationMillis = 0L;
    }

    static void setScore(ClientEvent event, double score) {
        event.presenceBits |= 16;
        event.score = score;
    }

    static void clearScore(ClientEvent event) {
        event.presenceBits &= ~16;
        event.score = 0.0;
    }

    /**
     * Copies the list to a mutable one first if it is still the shared immutable list.
     */
    static void addChildren(ClientEvent event, ClientEvent child) {
        // rejects null
        child.getClass();
        event.ensureChildrenMutable();
        event.children.add(child);
    }

    /**
     * Performs the same copy-on-write step before appending the whole iterable.
     */
    static void addAllChildren(ClientEvent event, Iterable children) {
        event.ensureChildrenMutable();
        BaseMessage.addAll(children, event.children);
    }

    /**
     * Replaces the list reference rather than emptying the list, so a list obtained earlier from
     * getChildrenList keeps its elements.
     */
    static void clearChildren(ClientEvent event) {
        event.children = ProtoMessage.emptyProtoList();
    }

    /**
     * Copy-on-write: only an immutable list is replaced by a mutable copy, and the shared original
     * is left untouched.
     */
    final void ensureChildrenMutable() {
        ProtoList internalCollection = this.children;
        if (!internalCollection.isMutable()) {
            this.children = ProtoMessage.mutableCopy(internalCollection);
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getCategory() {
        return this.category;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public final List getChildrenList() {
        return this.children;
    }

    public final boolean hasScore() {
        return (this.presenceBits & 16) != 0;
    }

    public final boolean hasTag() {
        return (this.presenceBits & 8) != 0;
    }

    public final boolean hasDurationMillis() {
        return (this.presenceBits & 4) != 0;
    }

    public final boolean hasName() {
        return (this.presenceBits & 1) != 0;
    }

    public final boolean hasCategory() {
        return (this.presenceBits & 2) != 0;
    }

    /**
     * Dispatches framework requests by number, shifted down by one. Request 1 returns the byte 1,
     * 3 the message info, 4 a new empty instance, 5 a new builder and 6 the default instance; any
     * other number, including 2, yields null.
     */
    @Override
    protected final Object dynamicMethod(int i,
                                         Object obj,
                                         Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ClientEvent();
            }
            if (i2 == 4) {
                return new ClientEventBuilder(null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] objArr = new Object[]{"", "", "", "", "", "", "", ClientEvent.class};
        return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE,
                "",
                objArr);
    }

    public final double getScore() {
        return this.score;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final int getChildrenCount() {
        return this.children.size();
    }

    public final long getDurationMillis() {
        return this.durationMillis;
    }
}
