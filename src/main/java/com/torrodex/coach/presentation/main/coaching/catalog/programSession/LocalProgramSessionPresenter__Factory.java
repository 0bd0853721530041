/*
 * Builds a LocalProgramSessionPresenter for the Toothpick dependency-injection container. It pulls
 * each constructor dependency out of a Scope and passes them all to the constructor in one call.
 * The container calls createInstance whenever the presenter is requested, and getTargetScope
 * decides which scope supplies the dependencies. The boolean methods tell the container which
 * annotations the presenter carries; every flag is false, so the presenter is handled as unscoped
 * and not a singleton. The factory keeps no state between calls.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Holds no fields, so one factory object can serve any number of requests from any scope.
 */
@SuppressWarnings("ALL") public final class LocalProgramSessionPresenter__Factory implements Factory<com.torrodex.coach.presentation.main.coaching.catalog.programSession.LocalProgramSessionPresenter> {
  /**
   * Each call constructs a new presenter, and every dependency is resolved before construction. If
   * any of the twenty-seven types has no binding or factory reachable from the scope, Toothpick
   * throws and no presenter is built.
   */
  @Override
  public LocalProgramSessionPresenter createInstance(Scope scope) {
    // Lookups go through getTargetScope rather than the argument directly. Today that returns the
    // same scope, so each lookup starts in the requester's scope and falls back to its parents.
    Scope targetScope = getTargetScope(scope);
    // The lookups run in order from top to bottom, so a failure partway leaves the earlier
    // instances resolved but unused.
    com.torrodex.coach.domain.interactors.LocalProgramInteractor localProgramInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.LocalProgramInteractor.class);
    com.torrodex.coach.domain.interactors.ProgramPlanInteractor programPlanInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ProgramPlanInteractor.class);
    com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader coachedActivityLoader = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader.class);
    com.torrodex.coach.presentation.common.delegates.hardware.HardwarePresentationDelegate hardwarePresentationDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.hardware.HardwarePresentationDelegate.class);
    com.torrodex.coach.domain.interactors.LocalProgramSessionBundleInteractor localProgramSessionBundleInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.LocalProgramSessionBundleInteractor.class);
    com.torrodex.coach.presentation.common.offline.OnlineActionDelegate onlineActionDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.offline.OnlineActionDelegate.class);
    com.torrodex.coach.domain.interactors.AnalyticsInteractor analyticsInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
    com.torrodex.coach.domain.interactors.ScreenOrientationStateInteractor screenOrientationStateInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ScreenOrientationStateInteractor.class);
    com.torrodex.coach.presentation.settings.help.DCZendeskController dcZendeskController = targetScope.getInstance(com.torrodex.coach.presentation.settings.help.DCZendeskController.class);
    com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate coachingCatalogNavigationDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate.class);
    com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate bluetoothPresenterDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate.class);
    com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate locationPresenterDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate.class);
    com.torrodex.coach.domain.coaching.CoachingBundleProvider coachingBundleProvider = targetScope.getInstance(com.torrodex.coach.domain.coaching.CoachingBundleProvider.class);
    com.torrodex.coach.domain.coaching.CoachingBundleParameters coachingBundleParameters = targetScope.getInstance(com.torrodex.coach.domain.coaching.CoachingBundleParameters.class);
    com.torrodex.coach.presentation.main.tab.TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class);
    com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter articlesOpinionsRouter = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter.class);
    com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter activityDetailsRouter = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.interactors.ArticlesInteractor articlesInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ArticlesInteractor.class);
    com.torrodex.coach.domain.gateways.FileDownloader fileDownloader = targetScope.getInstance(com.torrodex.coach.domain.gateways.FileDownloader.class);
    // The fragment's injector fetches this same type. Presenter and fragment share one view model
    // only if the scope binds ProgramSessionViewModel to a single instance.
    com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionViewModel programSessionViewModel = targetScope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionViewModel.class);
    com.torrodex.coach.domain.boundaries.ActivityHistoryProvider activityHistoryProvider = targetScope.getInstance(com.torrodex.coach.domain.boundaries.ActivityHistoryProvider.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    com.torrodex.coach.presentation.common.chroma.ChromaController chromaController = targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    // This is the last of the 27 dependencies. A new constructor parameter needs a matching lookup
    // here and an argument at the same position below.
    com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater programPlanSessionUpdater = targetScope.getInstance(com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater.class);
    // Arguments are positional and must follow the constructor's parameter order. Because all 27
    // types differ, a misordered argument fails to compile rather than quietly mixing up
    // dependencies.
    return new com.torrodex.coach.presentation.main.coaching.catalog.programSession.LocalProgramSessionPresenter(localProgramInteractor, programPlanInteractor, coachedActivityLoader, hardwarePresentationDelegate, localProgramSessionBundleInteractor, onlineActionDelegate, analyticsInteractor, screenOrientationStateInteractor, dcZendeskController, coachingCatalogNavigationDelegate, bluetoothPresenterDelegate, locationPresenterDelegate, coachingBundleProvider, coachingBundleParameters, tabHostRouterProvider, articlesOpinionsRouter, activityDetailsRouter, schedulersWrapper, articlesInteractor, fileDownloader, programSessionViewModel, activityHistoryProvider, errorPresentationHandler, navigationManager, activityStateManager, chromaController, programPlanSessionUpdater);
  }

  /**
   * The given scope comes back unchanged, so the presenter is built from whichever scope asked for
   * it rather than being routed to a named one.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  /**
   * With the scope and singleton flags both false, the container does not keep the created
   * presenter in a scope, so later requests reach createInstance again and get a new object.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
