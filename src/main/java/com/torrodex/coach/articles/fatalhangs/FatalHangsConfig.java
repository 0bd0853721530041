package com.torrodex.coach.articles.fatalhangs;

import com.torrodex.coach.articles.kotlininternal.m;

public final class FatalHangsConfig {
    /**
     * The marker is ignored; both constructors produce the same empty object.
     */
    public FatalHangsConfig(m marker) {
        this();
    }

    private FatalHangsConfig() {
    }
}
