/*
 * Reads a result Pair: getResultPayload casts the value from c() to HeaderParam, and getResultFlag
 * unboxes d() as a Boolean. Both reject a null receiver.
 */
package com.torrodex.coach.articles.jsonresult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import com.torrodex.coach.articles.network.HeaderParam;

public abstract class JsonResultUtils {

    public static final HeaderParam getResultPayload(Pair $this$resultPayload) {
        Intrinsics.checkNotNullParameter($this$resultPayload, "<this>");
        return (HeaderParam) $this$resultPayload.c();
    }

    public static final boolean getResultFlag(Pair $this$resultFlag) {
        Intrinsics.checkNotNullParameter($this$resultFlag, "<this>");
        // A null from d() throws NullPointerException on unboxing, and a non-Boolean throws
        // ClassCastException.
        return ((Boolean) $this$resultFlag.d()).booleanValue();
    }
}
