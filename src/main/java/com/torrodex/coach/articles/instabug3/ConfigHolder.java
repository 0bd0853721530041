package com.torrodex.coach.articles.instabug3;

import com.torrodex.coach.articles.kotlininternal.m;

public final class ConfigHolder {
    /**
     * The marker is ignored, and both constructors give the same empty holder.
     */
    public ConfigHolder(m marker) {
        this();
    }

    private ConfigHolder() {}
}
