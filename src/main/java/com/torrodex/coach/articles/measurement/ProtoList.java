/*
 * Random-access list contract with a mutability state: it can be frozen with makeImmutable, or
 * copied into a mutable list of a requested capacity.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;
import java.util.RandomAccess;

public interface ProtoList extends List, RandomAccess {
    boolean isMutable();

    void makeImmutable();

    ProtoList mutableCopyWithCapacity(int capacity);
}
