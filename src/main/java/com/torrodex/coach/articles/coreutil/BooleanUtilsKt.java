/*
 * Maps a nullable Boolean to an int code: true gives 1, false gives 0 and null gives -1.
 */
package com.torrodex.coach.articles.coreutil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public abstract class BooleanUtilsKt {
    public static final int booleanToInt(Boolean bool) {
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            return 1;
        }
        if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            return 0;
        }
        // Both Boolean values were matched above, so this throws only for a non-null value equal
        // to neither.
        if (bool != null) {
            throw new NoWhenBranchMatchedException();
        } else {
            return -1;
        }
    }
}
