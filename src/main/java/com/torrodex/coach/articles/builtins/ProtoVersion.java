/*
 * Represents a version as a list of integers built on NumberedVersion. A Reader decodes one from a
 * stream, and isCompatible checks it against version 1.0.7. ProtoParser reads this header first
 * and parses the rest only when isCompatible holds.
 */
package com.torrodex.coach.articles.builtins;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import com.torrodex.coach.articles.versioning.NumberedVersion;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ProtoVersion extends NumberedVersion {

    public static final Reader READER = new Reader(null);
    public static final ProtoVersion VERSION_1_0_7 = new ProtoVersion(1, 0, 7);
    public static final ProtoVersion EMPTY = new ProtoVersion();

    public ProtoVersion(int... versionNumbers) {
        // The superclass gets a copy of the numbers, so later writes to the caller's array do not
        // reach this version.
        super(Arrays.copyOf(versionNumbers, versionNumbers.length));
        Intrinsics.checkNotNullParameter(versionNumbers, "numbers");
    }

    public boolean isCompatible() {
        return isCompatibleWith(VERSION_1_0_7);
    }

    public static final class Reader {
        public Reader(DefaultConstructorMarker marker) {
            this();
        }

        private Reader() {
        }
        public final ProtoVersion readFrom(InputStream stream) throws IOException {
            Intrinsics.checkNotNullParameter(stream, "stream");
            DataInputStream versionStream = new DataInputStream(stream);
            // The header is a big-endian int count followed by that many big-endian ints. For
            // example, count 3 then 1, 0, 7 yields ProtoVersion(1, 0, 7).
            int length = versionStream.readInt();
            // A count of zero or below makes this range empty, so no numbers are read and the
            // version has none.
            Iterable range = new IntRange(1, length);
            Collection collections = new ArrayList<>(CollectionsKt.y(range, 10));
            Iterator iterator = range.iterator();
            while (iterator.hasNext()) {
                ((IntIterator) iterator).nextInt();
                int it = versionStream.readInt();
                collections.add(it);
            }
            int[] numbers = CollectionsKt.f1(collections);
            int[] numbersCopy = Arrays.copyOf(numbers, numbers.length);
            return new ProtoVersion(numbersCopy);
        }
    }
}
