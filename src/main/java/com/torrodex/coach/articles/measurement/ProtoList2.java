/*
 * List contract that adds a plain-list view, freezing, raw element access and writing to bytes.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public interface ProtoList2
        extends List {
    List asJavaList();

    ProtoList2 makeImmutable();

    Object getRawElement(int i);

    void writeTo(ByteSequence bytes);
}
