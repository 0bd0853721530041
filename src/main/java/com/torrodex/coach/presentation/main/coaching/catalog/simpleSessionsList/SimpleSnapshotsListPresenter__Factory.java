/*
 * Builds SimpleSnapshotsListPresenter by calling its constructor with ten dependencies, each
 * resolved by class from the scope given to createInstance, which getTargetScope passes through
 * unchanged. No member injection follows, so the presenter receives everything it needs at
 * construction. Every flag method returns false, so no singleton, releasable or scope annotation
 * is declared.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.coaching.CoachingBundleParameters;
import com.torrodex.coach.domain.coaching.CoachingBundleProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SimpleSnapshotsListPresenter__Factory implements Factory<SimpleSnapshotsListPresenter> {
  @Override public SimpleSnapshotsListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are positional: the view model is second, AnalyticsInteractor third and
    // SchedulersWrapper fourth. This order differs from the goals catalog presenter factory, so
    // any change to this constructor's parameters needs the same change here. The view model class
    // is the one the list fragment's injector requests.
    return new SimpleSnapshotsListPresenter(
        targetScope.getInstance(CoachingProvider.class),
        targetScope.getInstance(SimpleSnapshotsListViewModel.class),
        targetScope.getInstance(AnalyticsInteractor.class),
        targetScope.getInstance(SchedulersWrapper.class),
        targetScope.getInstance(CoachingCatalogNavigationDelegate.class),
        targetScope.getInstance(CoachingBundleProvider.class),
        targetScope.getInstance(CoachingBundleParameters.class),
        targetScope.getInstance(ErrorPresentationHandler.class),
        targetScope.getInstance(NavigationManager.class),
        targetScope.getInstance(ActivityStateManager.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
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
}
