/*
 * Builds a MandrillApiManagerProvider for Toothpick by resolving a SchedulersWrapper and then a
 * BuildConfiguration from the requesting scope, in the order the constructor takes them. It needs
 * the same dependency pair as CloudStoreApiManagerProvider__Factory. With every annotation flag
 * false, each request yields a new, unscoped provider.
 */
package com.torrodex.coach.data.common.sdk;

import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MandrillApiManagerProvider__Factory implements Factory<com.torrodex.coach.data.common.sdk.MandrillApiManagerProvider> {
    public MandrillApiManagerProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SchedulersWrapper param1 = (targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class));
        BuildConfiguration param2 = (targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class));
        return new com.torrodex.coach.data.common.sdk.MandrillApiManagerProvider(param1, param2);
    }

    /**
     * The scope handed in is used unchanged, so both dependencies come from the caller's scope
     * chain.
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
