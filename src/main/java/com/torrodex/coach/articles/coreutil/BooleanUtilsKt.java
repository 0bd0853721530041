package com.torrodex.coach.articles.coreutil;

import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.core2.r;

public abstract class BooleanUtilsKt {
    /**
     * TRUE gives 1, FALSE gives 0 and null gives -1, so callers can tell unset from false.
     */
    public static final int booleanToInt(Boolean bool) {
        if (v.c(bool, Boolean.TRUE)) {
            return 1;
        }
        if (v.c(bool, Boolean.FALSE)) {
            return 0;
        }
        if (bool != null) {
            throw new r();
        } else {
            return -1;
        }
    }
}
