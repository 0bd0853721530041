/*
 * Builds OnboardingHeightInteractor for Toothpick from five dependencies resolved in the
 * requesting scope: the error classifier, the user gateway, the measures keeper and publisher, and
 * the auth progress keeper. No scope, singleton or releasable annotation is reported, so each
 * request can build a new interactor. getTargetScope leaves the scope as given.
 */
package com.torrodex.coach.domain.onboarding.measures;

import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresKeeper;
import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresPublisher;
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardingHeightInteractor__Factory implements Factory<OnboardingHeightInteractor> {

  @Override
  public OnboardingHeightInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifierApi = scope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    com.torrodex.coach.domain.gateways.UserGatewayApi userGatewayApi = scope.getInstance(com.torrodex.coach.domain.gateways.UserGatewayApi.class);
    // The interactor writes heights through this keeper and reads them through this publisher, so
    // both come from the scope of the caller.
    MeasuresKeeper measuresKeeper = scope.getInstance(MeasuresKeeper.class);
    MeasuresPublisher measuresPublisher = scope.getInstance(MeasuresPublisher.class);
    AuthProcessingStateKeeper authProcessingStateKeeper = scope.getInstance(AuthProcessingStateKeeper.class);
    // Argument order follows the constructor, which takes the error classifier first.
    OnboardingHeightInteractor onboardingHeightInteractor = new OnboardingHeightInteractor(errorClassifierApi, userGatewayApi, measuresKeeper, measuresPublisher, authProcessingStateKeeper);
    return onboardingHeightInteractor;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
