/*
 * Builds a DCZendeskController for Toothpick. It resolves AnalyticsInteractor,
 * GlobalUserStateDelegate and NavigationManager from the given scope and passes them to the
 * constructor. getTargetScope returns that scope unchanged and all annotation flags are false, so
 * this factory ties the controller to no scope.
 */
package com.torrodex.coach.presentation.settings.help;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DCZendeskController__Factory implements Factory<DCZendeskController> {

  @Override
  public DCZendeskController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run in constructor-argument order, and a throw from any of them stops creation
    // before the constructor is reached.
    com.torrodex.coach.domain.interactors.AnalyticsInteractor analyticsInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
    com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate globalUserStateDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    return new DCZendeskController(analyticsInteractor, globalUserStateDelegate, navigationManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
