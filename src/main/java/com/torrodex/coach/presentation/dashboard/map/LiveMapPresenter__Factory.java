/*
 * Creates LiveMapPresenter for Toothpick by constructor injection. createInstance resolves eleven
 * collaborators from the given scope, one by one in parameter order, then passes them to the
 * constructor in a single call. The factory keeps no state, and all annotation flags return false,
 * so the presenter is neither scoped, singleton nor releasable.
 */
package com.torrodex.coach.presentation.dashboard.map;

import com.torrodex.coach.domain.boundaries.LiveLocationSource;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor;
import com.torrodex.coach.domain.interactors.DashboardLiveMapInteractor;
import com.torrodex.coach.presentation.common.MarkerHelper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class LiveMapPresenter__Factory implements Factory<LiveMapPresenter> {

  @Override
  public LiveMapPresenter createInstance(Scope scope) {
    // The scope comes back unchanged, so every lookup starts in the caller's scope.
    scope = getTargetScope(scope);
    BuildConfiguration buildConfiguration = scope.getInstance(BuildConfiguration.class);
    LiveMapViewModel liveMapViewModel = scope.getInstance(LiveMapViewModel.class);
    DashboardActivityProcessingInteractor dashboardActivityProcessingInteractor = scope.getInstance(DashboardActivityProcessingInteractor.class);
    DashboardLiveMapInteractor dashboardLiveMapInteractor = scope.getInstance(DashboardLiveMapInteractor.class);
    // The activity-processing interactor, toolbar bus, schedulers, error handler, navigation
    // manager and activity state manager are also requested by DashboardMainPresenter__Factory.
    // Whether both presenters share one instance depends on the scope's bindings.
    DashboardToolbarMainBus dashboardToolbarMainBus = scope.getInstance(DashboardToolbarMainBus.class);
    LiveLocationSource liveLocationSource = scope.getInstance(LiveLocationSource.class);
    SchedulersWrapper schedulersWrapper = scope.getInstance(SchedulersWrapper.class);
    // The nested MarkerHelper.Loader type is its own binding key and is requested by class like
    // the others.
    MarkerHelper.Loader markerLoader = scope.getInstance(MarkerHelper.Loader.class);
    ErrorPresentationHandler errorPresentationHandler = scope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = scope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = scope.getInstance(ActivityStateManager.class);
    // Argument order must match the constructor's parameters and the lookups above.
    return new LiveMapPresenter(buildConfiguration, liveMapViewModel, dashboardActivityProcessingInteractor, dashboardLiveMapInteractor, dashboardToolbarMainBus, liveLocationSource, schedulersWrapper, markerLoader, errorPresentationHandler, navigationManager, activityStateManager);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
