/*
 * Builds a FileDownloadApiManagerProvider for Toothpick, resolving only a BuildConfiguration from
 * the requesting scope and passing it to the constructor. The five has methods all answer false,
 * so Toothpick treats the provider as unscoped and creates a new one per lookup.
 */
package com.torrodex.coach.data.common.sdk;

import com.torrodex.coach.domain.entities.BuildConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FileDownloadApiManagerProvider__Factory implements Factory<com.torrodex.coach.data.common.sdk.FileDownloadApiManagerProvider> {
    public FileDownloadApiManagerProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // If the BuildConfiguration cannot be resolved, the failure surfaces here, before the
        // provider is constructed.
        BuildConfiguration param1 = (targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class));
        return new com.torrodex.coach.data.common.sdk.FileDownloadApiManagerProvider(param1);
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
