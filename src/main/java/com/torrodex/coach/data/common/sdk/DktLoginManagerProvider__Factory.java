/*
 * Builds a DktLoginManagerProvider for Toothpick from an Android Context and a BuildConfiguration,
 * both resolved in the requesting scope. Unlike the other factories here that take a Context, this
 * one fetches and passes the Context first, matching this constructor's parameter order. No
 * annotation flag is set, so nothing is cached or released by the scope.
 */
package com.torrodex.coach.data.common.sdk;

import android.content.Context;

import com.torrodex.coach.domain.entities.BuildConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DktLoginManagerProvider__Factory implements Factory<com.torrodex.coach.data.common.sdk.DktLoginManagerProvider> {
    public DktLoginManagerProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context param1 = (targetScope.getInstance(android.content.Context.class));
        BuildConfiguration param2 = (targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class));
        return new com.torrodex.coach.data.common.sdk.DktLoginManagerProvider(param1, param2);
    }

    /**
     * Returning the incoming scope means the login provider is created in whatever scope asked for
     * it.
     */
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
