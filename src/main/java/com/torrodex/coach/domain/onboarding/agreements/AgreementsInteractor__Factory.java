/*
 * Builds an AgreementsInteractor for Toothpick by looking up each of its eleven constructor
 * dependencies in the scope it is handed and passing them to one constructor call. Every
 * annotation query answers false, so Toothpick is not told to treat the interactor as scoped,
 * singleton or releasable. getTargetScope leaves the requesting scope unchanged, so each
 * dependency is resolved from the scope that asked for the interactor, or from its parents.
 */
package com.torrodex.coach.domain.onboarding.agreements;

import com.torrodex.coach.domain.gateways.AuthGatewayApi;
import com.torrodex.coach.domain.onboarding.OnboardingInteractor;
import com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsKeeper;
import com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsPublisher;
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper;
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher;

import toothpick.Factory;
import toothpick.Scope;

public final class AgreementsInteractor__Factory implements Factory<AgreementsInteractor> {

  @Override
  public AgreementsInteractor createInstance(Scope scope) {
    // This call runs before any lookup. Because it returns its argument, resolution stays in the
    // caller's scope, and changing it would move every lookup below along with it.
    scope = getTargetScope(scope);
    // Each getInstance call may build its type through that type's own factory. If a binding is
    // missing for any of these eleven types, creation fails before the constructor is reached.
    AgreementsPublisher agreementsPublisher = scope.getInstance(AgreementsPublisher.class);
    AuthProcessingStatePublisher authProcessingStatePublisher = scope.getInstance(AuthProcessingStatePublisher.class);
    AgreementsKeeper agreementsKeeper = scope.getInstance(AgreementsKeeper.class);
    AuthProcessingStateKeeper authProcessingStateKeeper = scope.getInstance(AuthProcessingStateKeeper.class);
    OnboardingInteractor onboardingInteractor = scope.getInstance(OnboardingInteractor.class);
    com.torrodex.coach.domain.interactors.UserAccountInteractor userAccountInteractor = scope.getInstance(com.torrodex.coach.domain.interactors.UserAccountInteractor.class);
    com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi userAgreementsGatewayApi = scope.getInstance(com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi.class);
    AuthGatewayApi authGatewayApi = scope.getInstance(AuthGatewayApi.class);
    com.torrodex.coach.domain.gateways.NewsletterGatewayApi newsletterGatewayApi = scope.getInstance(com.torrodex.coach.domain.gateways.NewsletterGatewayApi.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = scope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifierApi = scope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    // Arguments are passed by position, so their order must match the AgreementsInteractor
    // constructor exactly.
    AgreementsInteractor agreementsInteractor = new AgreementsInteractor(agreementsPublisher, authProcessingStatePublisher, agreementsKeeper, authProcessingStateKeeper, onboardingInteractor, userAccountInteractor, userAgreementsGatewayApi, authGatewayApi, newsletterGatewayApi, schedulersWrapper, errorClassifierApi);
    return agreementsInteractor;
  }

  /**
   * Answers false, so Toothpick is not asked to release a kept instance when the scope is
   * released.
   */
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

  /**
   * No singleton or scope annotation is reported, so the scope does not keep the result and a
   * request can yield a fresh interactor.
   */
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
