package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for PersonalizedSessionViewInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class PersonalizedSessionViewInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.PersonalizedSessionViewInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.PersonalizedSessionViewInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    java.lang.String param1 = targetScope.getInstance(java.lang.String.class, "com.torrodex.coach.domain.di.qualifier.PersonalizedSessionId");
    com.torrodex.coach.domain.gateways.PersonalizedSessionGateway param2 = targetScope.getInstance(com.torrodex.coach.domain.gateways.PersonalizedSessionGateway.class);
    com.torrodex.coach.domain.realEntities.personalized.PersonalizedSessionTransformer param3 = targetScope.getInstance(com.torrodex.coach.domain.realEntities.personalized.PersonalizedSessionTransformer.class);
    com.torrodex.coach.domain.gateways.CoachedActivityContentSaver param4 = targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachedActivityContentSaver.class);
    com.torrodex.coach.domain.gateways.CoachedActivityStateSaver param5 = targetScope.getInstance(com.torrodex.coach.domain.gateways.CoachedActivityStateSaver.class);
    com.torrodex.coach.domain.boundaries.ActivityHistoryProvider param6 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.ActivityHistoryProvider.class);
    com.torrodex.coach.domain.gateways.ArticlesGatewayApi param7 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ArticlesGatewayApi.class);
    com.torrodex.coach.domain.interactors.ArticlesInteractor param8 = targetScope.getInstance(com.torrodex.coach.domain.interactors.ArticlesInteractor.class);
    com.torrodex.coach.domain.interactors.AppLanguageInteractor param9 = targetScope.getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class);
    return new com.torrodex.coach.domain.interactors.PersonalizedSessionViewInteractor(param1, param2, param3, param4, param5, param6, param7, param8, param9);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
