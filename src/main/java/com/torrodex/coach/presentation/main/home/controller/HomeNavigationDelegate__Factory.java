/*
 * Creates a HomeNavigationDelegate from five collaborators resolved in the caller's scope:
 * ChromaController, NavigationManager, CoachingCatalogNavigationDelegate, DCZendeskController and
 * AnalyticsInteractor. Lookups run in constructor-parameter order. Every annotation query returns
 * false, so each request handled by this factory yields a fresh delegate, and both
 * HomePresenter__Factory and DeeplinkController__Factory make such a request.
 */
package com.torrodex.coach.presentation.main.home.controller;

import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.settings.help.DCZendeskController;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeNavigationDelegate__Factory implements Factory<HomeNavigationDelegate> {
  @Override public HomeNavigationDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    CoachingCatalogNavigationDelegate catalogNavigationDelegate = targetScope.getInstance(CoachingCatalogNavigationDelegate.class);
    DCZendeskController zendeskController = targetScope.getInstance(DCZendeskController.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    // Argument order must match the HomeNavigationDelegate constructor. A failed lookup above
    // stops creation before this constructor runs.
    return new HomeNavigationDelegate(chromaController, navigationManager, catalogNavigationDelegate, zendeskController, analyticsInteractor);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
