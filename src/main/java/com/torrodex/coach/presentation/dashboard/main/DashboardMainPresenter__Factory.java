/*
 * Creates DashboardMainPresenter for Toothpick by constructor injection. createInstance asks the
 * scope for each of the 28 collaborators in turn and holds them in locals. It then passes them all
 * to the presenter's constructor in one call. The factory stores nothing, so each call resolves
 * its dependencies afresh from the scope it is given. The flag methods all return false, which
 * tells Toothpick the presenter carries no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.presentation.dashboard.main;

import com.torrodex.coach.domain.action.DelayedActionInteractor;
import com.torrodex.coach.domain.boundaries.PermissionsProvider;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor;
import com.torrodex.coach.domain.interactors.DashboardMainHistoryInteractor;
import com.torrodex.coach.domain.interactors.DashboardMainInteractor;
import com.torrodex.coach.domain.interactors.PreferredSensorInteractor;
import com.torrodex.coach.domain.interactors.RateAppInteractor;
import com.torrodex.coach.domain.interactors.SelectedSportInteractor;
import com.torrodex.coach.domain.interactors.SessionSettingsConfigurationReader;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate;
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate;
import com.torrodex.coach.presentation.dashboard.DashboardOrientationStateBus;
import com.torrodex.coach.presentation.dashboard.common.FeelingMessagesFetcher;
import com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus;
import com.torrodex.coach.presentation.dashboard.main.image.DashboardImageController;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardMainPresenter__Factory implements Factory<DashboardMainPresenter> {

  @Override
  public DashboardMainPresenter createInstance(Scope scope) {
    // With no scope annotation, the target scope is the caller's own scope, so every lookup below
    // starts there.
    scope = getTargetScope(scope);
    // Lookups run one after another in constructor order. If any of them fails, the method stops
    // there and no presenter is built.
    L10n l10n = scope.getInstance(L10n.class);
    BluetoothPresenterDelegate bluetoothPresenterDelegate = scope.getInstance(BluetoothPresenterDelegate.class);
    LocationPresenterDelegate locationPresenterDelegate = scope.getInstance(LocationPresenterDelegate.class);
    PermissionsProvider permissionsProvider = scope.getInstance(PermissionsProvider.class);
    DashboardMainInteractor dashboardMainInteractor = scope.getInstance(DashboardMainInteractor.class);
    DashboardMetaInteractor dashboardMetaInteractor = scope.getInstance(DashboardMetaInteractor.class);
    RateAppInteractor rateAppInteractor = scope.getInstance(RateAppInteractor.class);
    ActivitySyncDelegate activitySyncDelegate = scope.getInstance(ActivitySyncDelegate.class);
    DashboardMainHistoryInteractor dashboardMainHistoryInteractor = scope.getInstance(DashboardMainHistoryInteractor.class);
    DelayedActionInteractor delayedActionInteractor = scope.getInstance(DelayedActionInteractor.class);
    UserProfileEntry userProfileEntry = scope.getInstance(UserProfileEntry.class);
    SessionSettingsConfigurationReader sessionSettingsConfigurationReader = scope.getInstance(SessionSettingsConfigurationReader.class);
    ChromaController chromaController = scope.getInstance(ChromaController.class);
    FeelingMessagesFetcher feelingMessagesFetcher = scope.getInstance(FeelingMessagesFetcher.class);
    // The fragment's member injector asks for this same view model class. Whether both get one
    // object depends on how the scope binds DashboardMainViewModel.
    DashboardMainViewModel dashboardMainViewModel = scope.getInstance(DashboardMainViewModel.class);
    DashboardNavigationDelegate dashboardNavigationDelegate = scope.getInstance(DashboardNavigationDelegate.class);
    AnalyticsInteractor analyticsInteractor = scope.getInstance(AnalyticsInteractor.class);
    DCSportGatewayApi dcSportGatewayApi = scope.getInstance(DCSportGatewayApi.class);
    // The image controller is also resolved through the scope, so when the scope has to build it,
    // its own three dependencies are fetched as part of this lookup.
    DashboardImageController dashboardImageController = scope.getInstance(DashboardImageController.class);
    PreferredSensorInteractor preferredSensorInteractor = scope.getInstance(PreferredSensorInteractor.class);
    DashboardActivityProcessingInteractor dashboardActivityProcessingInteractor = scope.getInstance(DashboardActivityProcessingInteractor.class);
    SelectedSportInteractor selectedSportInteractor = scope.getInstance(SelectedSportInteractor.class);
    DashboardOrientationStateBus dashboardOrientationStateBus = scope.getInstance(DashboardOrientationStateBus.class);
    DashboardToolbarMainBus dashboardToolbarMainBus = scope.getInstance(DashboardToolbarMainBus.class);
    SchedulersWrapper schedulersWrapper = scope.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorPresentationHandler = scope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = scope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = scope.getInstance(ActivityStateManager.class);
    // Arguments follow the constructor's parameter order, which matches the order of the lookups
    // above. Adding a dependency means adding both a lookup and an argument in the same position.
    return new DashboardMainPresenter(l10n, bluetoothPresenterDelegate, locationPresenterDelegate, permissionsProvider, dashboardMainInteractor, dashboardMetaInteractor, rateAppInteractor, activitySyncDelegate, dashboardMainHistoryInteractor, delayedActionInteractor, userProfileEntry, sessionSettingsConfigurationReader, chromaController, feelingMessagesFetcher, dashboardMainViewModel, dashboardNavigationDelegate, analyticsInteractor, dcSportGatewayApi, dashboardImageController, preferredSensorInteractor, dashboardActivityProcessingInteractor, selectedSportInteractor, dashboardOrientationStateBus, dashboardToolbarMainBus, schedulersWrapper, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument unchanged means no scope annotation pins the presenter to another
    // scope.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False, which is consistent with getTargetScope leaving the scope as passed.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // With no singleton flag, Toothpick builds a new presenter on each request unless the scope's
    // binding provides one.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Not releasable, so there is no cached instance for a scope release to drop.
    return false;
  }

}
