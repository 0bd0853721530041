/*
 * Builds a VocalFeedbackInteractor for Toothpick from five dependencies resolved in the caller's
 * scope: a TtsApi, a SentencesProvider, a DomainTextProvider, a crash-report gateway and the
 * BuildConfiguration. getTargetScope returns that same scope, and all five annotation flags are
 * false, so the instance gets no scoping, singleton or release treatment from this factory.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for VocalFeedbackInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class VocalFeedbackInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.VocalFeedbackInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.VocalFeedbackInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each getInstance runs in turn; an exception from any of them propagates out and no
    // interactor is created.
    com.torrodex.coach.domain.gateways.TtsApi param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.TtsApi.class);
    com.torrodex.coach.domain.boundaries.SentencesProvider param2 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.SentencesProvider.class);
    com.torrodex.coach.domain.gateways.DomainTextProvider param3 = targetScope.getInstance(com.torrodex.coach.domain.gateways.DomainTextProvider.class);
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi param4 = targetScope.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    com.torrodex.coach.domain.entities.BuildConfiguration param5 = targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
    return new com.torrodex.coach.domain.interactors.VocalFeedbackInteractor(param1, param2, param3, param4, param5);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope is returned as is, so the lookups above use the same scope Toothpick passed in.
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
