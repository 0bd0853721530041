/*
 * Builds a QuestionsGateway for the Toothpick dependency injector: createInstance asks the given
 * scope for a MandrillAPIManager and a SchedulersWrapper, then passes them to the constructor in
 * that order. The remaining methods return false for every scope, singleton and releasable flag,
 * so each call yields a new gateway.
 */
package com.torrodex.coach.data.question;

import toothpick.Factory;
import toothpick.Scope;

public final class QuestionsGateway__Factory implements Factory<com.torrodex.coach.data.question.QuestionsGateway> {
  @Override
  @SuppressWarnings("unchecked")
  public com.torrodex.coach.data.question.QuestionsGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.torrodex.coach.data.mandrill.sdk.MandrillAPIManager.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The casts are checked at run time, so a scope binding that returns another type fails here
    // with a ClassCastException.
    com.torrodex.coach.data.question.QuestionsGateway questionsGateway = new com.torrodex.coach.data.question.QuestionsGateway((com.torrodex.coach.data.mandrill.sdk.MandrillAPIManager) parentImpl, (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) parentImpl_);
    return questionsGateway;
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
