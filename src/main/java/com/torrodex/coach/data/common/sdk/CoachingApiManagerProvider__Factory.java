/*
 * Builds a CoachingApiManagerProvider for Toothpick by resolving a BuildConfiguration, an Android
 * Context and a HackModeSaver from the requesting scope and handing them to the constructor in
 * that order. Every annotation flag is false, so the scope neither binds the result to itself nor
 * keeps it as a singleton.
 */
package com.torrodex.coach.data.common.sdk;

import android.content.Context;

import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.gateways.HackModeSaver;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachingApiManagerProvider__Factory implements Factory<com.torrodex.coach.data.common.sdk.CoachingApiManagerProvider> {
    public CoachingApiManagerProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        BuildConfiguration param1 = (targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class));
        Context param2 = (targetScope.getInstance(android.content.Context.class));
        // The HackModeSaver comes from the same target scope as the other two, so it must be
        // resolvable there for construction to proceed.
        HackModeSaver param3 = (targetScope.getInstance(com.torrodex.coach.domain.gateways.HackModeSaver.class));
        return new com.torrodex.coach.data.common.sdk.CoachingApiManagerProvider(param1, param2, param3);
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
