/*
 * Builds a DKTMapProvider for Toothpick from the single BuildConfiguration it needs, looked up in
 * the scope passed to createInstance. The false annotation flags mean each request builds a fresh
 * provider instead of reusing one.
 */
package com.torrodex.coach.data.common.sdk;

import com.torrodex.coach.domain.entities.BuildConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DKTMapProvider__Factory implements Factory<com.torrodex.coach.data.common.sdk.DKTMapProvider> {
    public DKTMapProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        BuildConfiguration param1 = (targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class));
        // The constructor receives only the configuration; no Context or scheduler is resolved for
        // this provider.
        return new com.torrodex.coach.data.common.sdk.DKTMapProvider(param1);
    }

    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public boolean hasScopeAnnotation() {
        return false;
    }

    public boolean hasSingletonAnnotation() {
        return false;
    }

    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    public boolean hasReleasableAnnotation() {
        return false;
    }
}
