/*
 * Builds an ArticlesApiManagerProvider for Toothpick from a BuildConfiguration and an Android
 * Context, both resolved in the requesting scope. Only createInstance does work; the remaining
 * methods report which scope to use and that the type carries no scope, singleton or releasable
 * annotation.
 */
package com.torrodex.coach.data.common.sdk;

import com.torrodex.coach.domain.entities.BuildConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ArticlesApiManagerProvider__Factory implements Factory<com.torrodex.coach.data.common.sdk.ArticlesApiManagerProvider> {
    /**
     * Needs BuildConfiguration and the Context; a new provider is built per request because no caching flag
     * is set below.
     */
    public ArticlesApiManagerProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        BuildConfiguration param1 = (targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class));
        // The arguments reach the constructor as (BuildConfiguration, Context); because the two
        // types differ, a swapped order fails to compile rather than wiring the wrong value.
        android.content.Context param2 = (targetScope.getInstance(android.content.Context.class));
        return new com.torrodex.coach.data.common.sdk.ArticlesApiManagerProvider(param1, param2);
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
