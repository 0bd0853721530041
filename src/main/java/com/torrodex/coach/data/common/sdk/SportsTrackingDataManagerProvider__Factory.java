/*
 * Builds a SportsTrackingDataManagerProvider for Toothpick from a BuildConfiguration and an
 * AuthGateway, both resolved in the requesting scope and passed to the constructor in that order.
 * Because all annotation flags are false, Toothpick neither scopes nor caches the provider.
 */
package com.torrodex.coach.data.common.sdk;

import com.torrodex.coach.data.auth.AuthGateway;
import com.torrodex.coach.domain.entities.BuildConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SportsTrackingDataManagerProvider__Factory implements Factory<com.torrodex.coach.data.common.sdk.SportsTrackingDataManagerProvider> {
    public SportsTrackingDataManagerProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        BuildConfiguration param1 = (targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class));
        // The AuthGateway lookup completes before this provider is constructed, so any failure
        // resolving it propagates out of createInstance.
        AuthGateway param2 = (targetScope.getInstance(com.torrodex.coach.data.auth.AuthGateway.class));
        return new com.torrodex.coach.data.common.sdk.SportsTrackingDataManagerProvider(param1, param2);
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
