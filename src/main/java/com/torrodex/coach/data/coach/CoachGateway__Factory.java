/*
 * Builds a CoachGateway for Toothpick from an ArticlesAPIManager and a QuestionsGatewayApi, both
 * resolved from the scope passed to createInstance. getTargetScope returns that same scope, so the
 * lookups run in the scope that made the request.
 */
package com.torrodex.coach.data.coach;

import com.torrodex.coach.articles.ArticlesAPIManager;
import com.torrodex.coach.domain.gateways.QuestionsGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachGateway__Factory implements Factory<com.torrodex.coach.data.coach.CoachGateway> {
    public CoachGateway createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        ArticlesAPIManager param1 = (targetScope.getInstance(com.torrodex.coach.articles.ArticlesAPIManager.class));
        QuestionsGatewayApi param2 = (targetScope.getInstance(com.torrodex.coach.domain.gateways.QuestionsGatewayApi.class));
        return new com.torrodex.coach.data.coach.CoachGateway(param1, param2);
    }

    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * These false flags tell Toothpick the gateway carries no scope, singleton or releasable
     * marking, so no instance is kept between requests.
     */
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
