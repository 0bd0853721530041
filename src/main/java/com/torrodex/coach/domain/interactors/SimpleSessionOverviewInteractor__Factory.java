/*
 * Produces SimpleSessionOverviewInteractor for Toothpick. It resolves the catalog gateway, error
 * classifier, schedulers and language interactor from the requesting scope. Sitting in the
 * interactor's package lets it call that class's package-private constructor.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class SimpleSessionOverviewInteractor__Factory implements Factory<SimpleSessionOverviewInteractor> {

  @Override
  public SimpleSessionOverviewInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolution follows the constructor's parameter order: gateway, classifier, schedulers,
    // language interactor. Each type differs, so a mismatch would not compile.
    CoachingCatalogFetcherGateway param1 = targetScope.getInstance(CoachingCatalogFetcherGateway.class);
    ErrorClassifierApi param2 = targetScope.getInstance(ErrorClassifierApi.class);
    SchedulersWrapper param3 = targetScope.getInstance(SchedulersWrapper.class);
    AppLanguageInteractor param4 = targetScope.getInstance(AppLanguageInteractor.class);
    return new SimpleSessionOverviewInteractor(param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every flag is false, so the interactor carries no singleton, releasable or scope marking.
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
