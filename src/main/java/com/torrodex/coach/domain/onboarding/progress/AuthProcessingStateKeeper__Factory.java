/*
 * Creates an AuthProcessingStateKeeper with the AuthProcessingStatePublisher,
 * AuthNextStepPublisher and AnalyticsInteractor that the given scope resolves. getTargetScope
 * returns that scope unchanged and all five annotation flags are false, so Toothpick applies no
 * scoping, singleton or release rule.
 */
package com.torrodex.coach.domain.onboarding.progress;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of AuthProcessingStateKeeper: builds it with its constructor's dependencies from the caller's scope.
 */
public final class AuthProcessingStateKeeper__Factory implements Factory<AuthProcessingStateKeeper> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public AuthProcessingStateKeeper createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // Both publisher factories build a new object per call, so the keeper writes to the same
    // publishers its readers observe only if the scope binds each one as shared.
    com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher processingStatePublisher = scope$$.getInstance(com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher.class);
    com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepPublisher nextScreenPublisher = scope$$.getInstance(com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepPublisher.class);
    com.torrodex.coach.domain.interactors.AnalyticsInteractor analytics = scope$$.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
    // A failed lookup above throws before this constructor runs.
    return new AuthProcessingStateKeeper(processingStatePublisher, nextScreenPublisher, analytics);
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
