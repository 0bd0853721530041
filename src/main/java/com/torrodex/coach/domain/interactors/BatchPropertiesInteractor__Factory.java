/*
 * Builds BatchPropertiesInteractor for Toothpick from five type-keyed lookups in the caller's
 * scope: the auth gateway, the app language interactor, the batch manager, the crash reporter and
 * the schedulers wrapper. No annotation flag is set, so each call builds a fresh interactor from
 * whatever those bindings return.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of BatchPropertiesInteractor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class BatchPropertiesInteractor__Factory implements Factory<BatchPropertiesInteractor> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public BatchPropertiesInteractor createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.AuthGatewayApi authGatewayApi = scope$$.getInstance(com.torrodex.coach.domain.gateways.AuthGatewayApi.class);
    // The lookups run in this order, so when several bindings are absent the failure names the
    // first missing type.
    com.torrodex.coach.domain.interactors.AppLanguageInteractor languageInteractor = scope$$.getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class);
    com.torrodex.coach.domain.gateways.BatchManagerApi batchManager = scope$$.getInstance(com.torrodex.coach.domain.gateways.BatchManagerApi.class);
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi crashReporter = scope$$.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper scheduler = scope$$.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // Arguments are positional and follow the constructor; the local names mirror its parameter
    // names.
    return new BatchPropertiesInteractor(authGatewayApi, languageInteractor, batchManager, crashReporter, scheduler);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
