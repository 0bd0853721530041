/*
 * Builds a ConsentInteractor for Toothpick by pulling its seven gateway dependencies from the
 * scope it is handed and passing them to the constructor in parameter order. getTargetScope
 * returns that same scope, so every lookup happens there or in its ancestors. All five annotation
 * queries answer false, so the factory asks for no scoped, singleton or releasable handling of the
 * object it returns.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ConsentInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.ConsentInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.ConsentInteractor createInstance(Scope scope) {
    // The lookup scope is routed through getTargetScope so there is one place that decides where
    // dependencies are resolved; here it is the caller's scope itself.
    Scope targetScope = getTargetScope(scope);
    // Each getInstance call needs a binding or factory for that type in this scope or a parent, or
    // creation fails before the interactor is built.
    com.torrodex.coach.domain.gateways.ConsentManager consentManager = targetScope.getInstance(com.torrodex.coach.domain.gateways.ConsentManager.class);
    com.torrodex.coach.domain.gateways.AnalyticsManagerApi analyticsManager = targetScope.getInstance(com.torrodex.coach.domain.gateways.AnalyticsManagerApi.class);
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi crashReportGateway = targetScope.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi remoteMessageGateway = targetScope.getInstance(com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi.class);
    com.torrodex.coach.domain.gateways.AdjustManagerApi adjustManager = targetScope.getInstance(com.torrodex.coach.domain.gateways.AdjustManagerApi.class);
    com.torrodex.coach.domain.gateways.BatchManagerApi batchManager = targetScope.getInstance(com.torrodex.coach.domain.gateways.BatchManagerApi.class);
    com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi featureConfigurationGateway = targetScope.getInstance(com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi.class);
    // A new ConsentInteractor is constructed on every call; this method keeps no instance.
    return new com.torrodex.coach.domain.interactors.ConsentInteractor(consentManager, analyticsManager, crashReportGateway, remoteMessageGateway, adjustManager, batchManager, featureConfigurationGateway);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
