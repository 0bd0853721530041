/*
 * Builds SimpleSessionPresenter for Toothpick through constructor injection. createInstance looks
 * up each dependency in the target scope and passes it straight to the constructor. The
 * dependencies cover schedulers, session overview and article data, routers and navigation, file
 * download, activity loading and history, Bluetooth, location and hardware delegates, support,
 * analytics, login events, coaching bundles, error handling and activity state. The presenter and
 * SimpleSessionFragment both pull SimpleSessionViewModel from a scope. Whether they share one
 * instance depends on how that scope binds the view model.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession;

import toothpick.Factory;
import toothpick.Scope;

public final class SimpleSessionPresenter__Factory implements Factory<SimpleSessionPresenter> {

  @SuppressWarnings("unchecked")
  @Override
  public SimpleSessionPresenter createInstance(Scope scope) {
    // getTargetScope hands back the scope it was given, so every lookup below runs against the
    // scope that requested the presenter.
    Scope targetScope = getTargetScope(scope);
    // Arguments are matched by position, so this list must follow the SimpleSessionPresenter
    // constructor parameter for parameter. Adding, removing or reordering a parameter means
    // changing this list in step. Java evaluates the getInstance calls left to right, and if any
    // of them throws, no presenter is constructed.
    return new SimpleSessionPresenter(targetScope.getInstance(
        com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.gateways.SimpleSessionOverviewProvider.class),
        targetScope.getInstance(com.torrodex.coach.domain.interactors.ArticlesInteractor.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.interactors.ReviewStatsInteractor.class),
        targetScope.getInstance(SimpleSessionConverter.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.gateways.FileDownloader.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader.class),
        targetScope.getInstance(SimpleSessionViewModel.class),
        targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.toolbar.FavoriteDelegate.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.common.chroma.ChromaController.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.boundaries.ActivityHistoryProvider.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.common.delegates.hardware.HardwarePresentationDelegate.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.settings.help.DCZendeskController.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.interactors.ScreenOrientationStateInteractor.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.interactors.AnalyticsInteractor.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.user.LoginEventsPublisher.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.coaching.CoachingBundleProvider.class),
        targetScope.getInstance(
            com.torrodex.coach.domain.coaching.CoachingBundleParameters.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.manager.navigation.NavigationManager.class),
        targetScope.getInstance(
            com.torrodex.coach.presentation.manager.state.ActivityStateManager.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Because the scope is returned unchanged and hasScopeAnnotation is false, the presenter is
    // not bound to a scope of its own. Each createInstance call constructs a new presenter.
    return scope;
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
