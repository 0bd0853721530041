/*
 * Constructs SumUpNavigationDelegate by constructor injection: createInstance resolves an
 * ActivityDetailsRouter, a ChromaController and a NavigationManager from the requesting scope and
 * passes them in that order. Every annotation flag returns false, so Toothpick treats the type as
 * unscoped and not a singleton, and each createInstance call yields a new delegate.
 */
package com.torrodex.coach.presentation.main.report.sumup;

import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SumUpNavigationDelegate__Factory implements Factory<SumUpNavigationDelegate> {
  @Override public SumUpNavigationDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If any of the three lookups cannot be resolved, the exception leaves createInstance before
    // the constructor runs.
    ActivityDetailsRouter activityDetailsRouter = targetScope.getInstance(ActivityDetailsRouter.class);
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    return new SumUpNavigationDelegate(activityDetailsRouter, chromaController, navigationManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

}
