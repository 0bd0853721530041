/*
 * Builds OnboardingWeightInteractor for Toothpick from six dependencies resolved in the requesting
 * scope: the error classifier, the user gateway, the measures keeper and publisher, the auth
 * progress keeper and SaveMeasuresCommand. No scope, singleton or releasable annotation is
 * reported, so each request can build a new interactor. getTargetScope leaves the scope as given.
 */
package com.torrodex.coach.domain.onboarding.measures;

import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresKeeper;
import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresPublisher;
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardingWeightInteractor__Factory implements Factory<OnboardingWeightInteractor> {

  @Override
  public OnboardingWeightInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifierApi = scope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    com.torrodex.coach.domain.gateways.UserGatewayApi userGatewayApi = scope.getInstance(com.torrodex.coach.domain.gateways.UserGatewayApi.class);
    MeasuresKeeper measuresKeeper = scope.getInstance(MeasuresKeeper.class);
    MeasuresPublisher measuresPublisher = scope.getInstance(MeasuresPublisher.class);
    AuthProcessingStateKeeper authProcessingStateKeeper = scope.getInstance(AuthProcessingStateKeeper.class);
    // SaveMeasuresCommand is resolved from the same scope, so the interactor's save step uses
    // whatever binding that scope holds.
    com.torrodex.coach.domain.onboarding.SaveMeasuresCommand saveMeasuresCommand = scope.getInstance(com.torrodex.coach.domain.onboarding.SaveMeasuresCommand.class);
    // Arguments are passed by position: the constructor takes the error classifier first and the
    // save command last.
    OnboardingWeightInteractor onboardingWeightInteractor = new OnboardingWeightInteractor(errorClassifierApi, userGatewayApi, measuresKeeper, measuresPublisher, authProcessingStateKeeper, saveMeasuresCommand);
    return onboardingWeightInteractor;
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
