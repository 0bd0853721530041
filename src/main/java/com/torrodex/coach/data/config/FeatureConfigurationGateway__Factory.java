/*
 * Builds a FeatureConfigurationGateway for Toothpick from five dependencies resolved in the
 * requesting scope: a CommonRemoteConfig, a HardcodedConfig, an AppLanguageInteractor, a
 * HackModeInfoProvider and a SchedulersWrapper. They are looked up one by one in constructor order
 * and passed as positional arguments. All annotation flags return false, so every request gets a
 * fresh, unscoped gateway.
 */
package com.torrodex.coach.data.config;

import com.torrodex.coach.data.config.source.CommonRemoteConfig;
import com.torrodex.coach.data.config.source.HardcodedConfig;
import com.torrodex.coach.domain.boundaries.HackModeInfoProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FeatureConfigurationGateway__Factory implements Factory<com.torrodex.coach.data.config.FeatureConfigurationGateway> {
    public FeatureConfigurationGateway createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Lookups run top to bottom; any lookup that throws stops the later lookups and the
        // construction.
        CommonRemoteConfig param1 = (targetScope.getInstance(com.torrodex.coach.data.config.source.CommonRemoteConfig.class));
        HardcodedConfig param2 = (targetScope.getInstance(com.torrodex.coach.data.config.source.HardcodedConfig.class));
        AppLanguageInteractor param3 = (targetScope.getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class));
        HackModeInfoProvider param4 = (targetScope.getInstance(com.torrodex.coach.domain.boundaries.HackModeInfoProvider.class));
        SchedulersWrapper param5 = (targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class));
        // Arguments are positional, so reordering the constructor's parameters requires reordering
        // param1 to param5 here as well.
        return new com.torrodex.coach.data.config.FeatureConfigurationGateway(param1, param2, param3, param4, param5);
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
