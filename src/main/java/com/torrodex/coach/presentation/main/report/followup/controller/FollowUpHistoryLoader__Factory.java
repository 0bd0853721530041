/*
 * Builds a FollowUpHistoryLoader from a FollowUpHistoryInteractor and a SchedulersWrapper, both
 * looked up in the Toothpick scope it is given. FollowUpHistoryController__Factory requests this
 * loader. With every annotation flag false and the scope passed through unchanged, each call
 * produces a new loader.
 */
package com.torrodex.coach.presentation.main.report.followup.controller;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.FollowUpHistoryInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class FollowUpHistoryLoader__Factory implements Factory<FollowUpHistoryLoader> {
  @Override
  public FollowUpHistoryLoader createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FollowUpHistoryInteractor interactor = targetScope.getInstance(FollowUpHistoryInteractor.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    // The interactor comes first and the schedulers second, matching the FollowUpHistoryLoader
    // constructor. The two types differ, so swapping them would not compile.
    return new FollowUpHistoryLoader(interactor, schedulers);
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
