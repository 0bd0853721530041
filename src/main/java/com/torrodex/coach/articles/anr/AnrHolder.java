package com.torrodex.coach.articles.anr;

import com.torrodex.coach.articles.kotlininternal.DefaultConstructorMarker;

public final class AnrHolder {
    /**
     * The marker argument is ignored; this only delegates to the private constructor.
     */
    public AnrHolder(DefaultConstructorMarker marker) {
        this();
    }

    private AnrHolder() {
    }
}
