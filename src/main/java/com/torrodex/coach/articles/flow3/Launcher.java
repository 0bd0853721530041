package com.torrodex.coach.articles.flow3;

import com.torrodex.coach.articles.kotlininternal.m;

public final class Launcher {
    /**
     * The marker is ignored. It only selects this public constructor, which delegates to the
     * private one.
     */
    public Launcher(m marker) {
        this();
    }

    private Launcher() {
    }
}
