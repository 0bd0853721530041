/*
 * ProtoList of long timestamps read by index, whose mutable copy keeps the TimestampList type.
 */
package com.torrodex.coach.articles.measurement;

public interface TimestampList extends ProtoList {
    long getTimestamp(int index);

    TimestampList mutableCopyWithCapacity(int capacity);
}
