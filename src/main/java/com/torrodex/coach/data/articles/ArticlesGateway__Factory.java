/*
 * Builds ArticlesGateway for Toothpick. createInstance resolves the ArticlesAPIManager, the
 * review, coach and feature-configuration gateways and the SchedulersWrapper from the caller's
 * scope, one lookup after another. It then passes them to the constructor in that order. Three are
 * requested by interface type, so the scope needs a binding to an implementation for each. All
 * annotation flags return false, so no gateway instance is kept.
 */
package com.torrodex.coach.data.articles;

import com.torrodex.coach.articles.ArticlesAPIManager;
import com.torrodex.coach.domain.gateways.CoachGatewayApi;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.gateways.ReviewGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ArticlesGateway__Factory implements Factory<com.torrodex.coach.data.articles.ArticlesGateway> {
    public ArticlesGateway createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        ArticlesAPIManager param1 = (targetScope.getInstance(com.torrodex.coach.articles.ArticlesAPIManager.class));
        ReviewGatewayApi param2 = (targetScope.getInstance(com.torrodex.coach.domain.gateways.ReviewGatewayApi.class));
        CoachGatewayApi param3 = (targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachGatewayApi.class));
        FeatureConfigurationGatewayApi param4 = (targetScope.getInstance(com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi.class));
        SchedulersWrapper param5 = (targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class));
        return new com.torrodex.coach.data.articles.ArticlesGateway(param1, param2, param3, param4, param5);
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
