/*
 * Builds a CoachingCatalogNavigationDelegate from four bindings of the requesting scope: a
 * MainPages.Tab, the coaching bundle parameters, the NavigationManager and a
 * CoachingBundleProvider. The tab is resolved like any other object, so the scope must bind a
 * MainPages.Tab value for creation to succeed.
 */
package com.torrodex.coach.presentation.common.coaching_catalog;

import com.torrodex.coach.domain.coaching.CoachingBundleParameters;
import com.torrodex.coach.domain.coaching.CoachingBundleProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.model.pages.MainPages;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachingCatalogNavigationDelegate__Factory implements Factory<CoachingCatalogNavigationDelegate> {
  @Override
  public CoachingCatalogNavigationDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The tab value is per scope. Two scopes that bind different tabs produce delegates tied to
    // different tabs.
    MainPages.Tab tab = targetScope.getInstance(MainPages.Tab.class);
    CoachingBundleParameters coachingBundleParameters = targetScope.getInstance(CoachingBundleParameters.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    CoachingBundleProvider coachingBundleProvider = targetScope.getInstance(CoachingBundleProvider.class);
    // Arguments are passed positionally in the order they were resolved; the constructor expects
    // tab first and the bundle provider last.
    return
        new CoachingCatalogNavigationDelegate(tab,
            coachingBundleParameters,
            navigationManager,
            coachingBundleProvider
            );
  }

  /**
   * Lookups stay in the requesting scope rather than moving to a parent.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
