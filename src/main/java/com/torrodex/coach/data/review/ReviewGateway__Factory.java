/*
 * Creates a ReviewGateway through Toothpick by resolving four dependencies from the requesting
 * scope, namely a CoachingApiManager, a HackModeSaver, an AuthGatewayApi and a SchedulersWrapper,
 * and passing them to the constructor in that order. No scope annotation is declared, so
 * getTargetScope keeps the caller's scope and this factory does not cache the object.
 */
package com.torrodex.coach.data.review;

import toothpick.Factory;
import toothpick.Scope;

public final class ReviewGateway__Factory implements Factory<com.torrodex.coach.data.review.ReviewGateway> {
  @Override
  @SuppressWarnings("unchecked")
  public com.torrodex.coach.data.review.ReviewGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.torrodex.coach.coaching.CoachingApiManager.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(com.torrodex.coach.domain.gateways.HackModeSaver.class);
    Object parentImpl__;
    // AuthGatewayApi and HackModeSaver are requested by the types named here, so the gateway
    // receives whatever object the scope binds to each of those types.
    parentImpl__ = targetScope.getInstance(com.torrodex.coach.domain.gateways.AuthGatewayApi.class);
    Object parentImpl___;
    parentImpl___ = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.data.review.ReviewGateway reviewGateway = new com.torrodex.coach.data.review.ReviewGateway((com.torrodex.coach.coaching.CoachingApiManager) parentImpl, (com.torrodex.coach.domain.gateways.HackModeSaver) parentImpl_, (com.torrodex.coach.domain.gateways.AuthGatewayApi) parentImpl__, (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) parentImpl___);
    return reviewGateway;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
