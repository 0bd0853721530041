/*
 * Builder for ListMessage in which every method follows the same steps. It runs copy-on-write when
 * isBuilt is set, forwards to exactly one ListMessage access method, and returns this for
 * chaining. The operations remove an entry by index, set a limit, append iterables to four lists
 * and clear lists.
 */
package com.torrodex.coach.articles.measurement;

public final class ListBuilder extends MessageBuilder2 implements MessageOrBuilder
{
    private ListBuilder() {
        super(ListMessage.DEFAULT_INSTANCE);
    }

    public final ListBuilder removeItem(int i) {
        // The copy must come before the write. Clearing isBuilt lets later calls in the same chain
        // skip the copy.
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ListMessage.access$4400((ListMessage) instance, i);
        return this;
    }

    public final ListBuilder setLimit(int value) {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ListMessage.access$4700((ListMessage) instance, value);
        return this;
    }

    /**
     * Appends every element of values through access$4200.
     */
    public final ListBuilder addAllItems(Iterable values) {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ListMessage.access$4200((ListMessage) instance, values);
        return this;
    }

    /**
     * Appends every element of values through access$4000.
     */
    public final ListBuilder addAllKeys(Iterable values) {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ListMessage.access$4000((ListMessage) instance, values);
        return this;
    }

    /**
     * Appends every element of values through access$4500.
     */
    public final ListBuilder addAllValues(Iterable values) {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ListMessage.access$4500((ListMessage) instance, values);
        return this;
    }

    /**
     * Appends every element of values through access$3800.
     */
    public final ListBuilder addAllEvents(Iterable values) {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ListMessage.access$3800((ListMessage) instance, values);
        return this;
    }

    public final ListBuilder clearEvents() {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ListMessage.access$4300((ListMessage) instance);
        return this;
    }

    public final ListBuilder clearKeys() {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ListMessage.access$4100((ListMessage) instance);
        return this;
    }

    public final ListBuilder clearValues() {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ListMessage.access$4600((ListMessage) instance);
        return this;
    }

    /**
     * Forwards to access$3900.
     */
    public final ListBuilder clearTags() {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ListMessage.access$3900((ListMessage) instance);
        return this;
    }

    /**
     * The marker argument is ignored; construction starts from ListMessage's default instance.
     */
    ListBuilder(BuilderMarker o) {
        super(ListMessage.DEFAULT_INSTANCE);
    }
}
