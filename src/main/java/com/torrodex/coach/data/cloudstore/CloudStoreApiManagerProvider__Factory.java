/*
 * Builds a CloudStoreApiManagerProvider for Toothpick. createInstance fetches a SchedulersWrapper
 * and then a BuildConfiguration from the given scope and passes them to the constructor in that
 * order. All five annotation flags return false, so the scope is told to neither scope nor cache
 * the result.
 */
package com.torrodex.coach.data.cloudstore;

import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CloudStoreApiManagerProvider__Factory implements Factory<com.torrodex.coach.data.cloudstore.CloudStoreApiManagerProvider> {
    public CloudStoreApiManagerProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Both dependencies are looked up before construction, so a lookup that throws leaves no
        // provider half-built.
        SchedulersWrapper param1 = (targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class));
        BuildConfiguration param2 = (targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class));
        return new com.torrodex.coach.data.cloudstore.CloudStoreApiManagerProvider(param1, param2);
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
