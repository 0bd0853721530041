/*
 * Builds SimpleSessionGoalsCatalogPresenter by calling its constructor with ten dependencies, each
 * resolved from the Toothpick scope passed in, since getTargetScope returns that scope unchanged.
 * No member injection follows, so all of the presenter's wiring happens in the constructor call.
 * Every flag method returns false, so no singleton, releasable or scope annotation applies to the
 * presenter.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog;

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

public final class SimpleSessionGoalsCatalogPresenter__Factory implements Factory<SimpleSessionGoalsCatalogPresenter> {
  @Override public SimpleSessionGoalsCatalogPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are matched by position, so this list must follow the constructor's parameter
    // order. Here SchedulersWrapper comes second and AnalyticsInteractor third, unlike in the
    // snapshots list presenter factory. The fragment's injector asks for the same view model
    // class, so whether both receive one object depends on how that type is bound in the scope.
    return new SimpleSessionGoalsCatalogPresenter(
        targetScope.getInstance(CoachingProvider.class),
        targetScope.getInstance(SchedulersWrapper.class),
        targetScope.getInstance(AnalyticsInteractor.class),
        targetScope.getInstance(SimpleSessionGoalsCatalogViewModel.class),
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
