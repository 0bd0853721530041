/*
 * Immutable value pairing a non-null string key with an integer count, with equality, hashing and
 * text form all based on both fields.
 */
package com.torrodex.coach.articles.events5;

import kotlin.jvm.internal.Intrinsics;

public final class SdkEvent {

    private final String key;
    private final int count;

    public SdkEvent(String key, int i) {
        // Fails fast with a Kotlin null-parameter exception instead of storing null, which keeps
        // the key.hashCode() call in hashCode from throwing.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.count = i;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SdkEvent)) {
            return false;
        }
        SdkEvent sdkEvent = (SdkEvent) other;
        if (!Intrinsics.areEqual(this.key, sdkEvent.key)) {
            return false;
        }
        return this.count == sdkEvent.count;
    }

    @Override
    public int hashCode() {
        // Example: key "a" (hash 97) with count 2 gives 97 * 31 + 2 = 3009; large values wrap
        // around silently, which is harmless for hashing.
        return (this.key.hashCode() * 31) + this.count;
    }

    @Override
    public String toString() {
        // The text prefix is spelled SDKEvent, not the class name.
        return "SDKEvent(key=" + this.key + ", count=" + this.count + ")";
    }
}
