/*
 * Resolves all 22 constructor arguments of HomePresenter from the caller's scope and passes them
 * by position to its constructor. Every lookup goes through getInstance on that one scope. As a
 * result, the presenter, the fragment injector and the controller factories in this package share
 * objects only when that scope binds them to single instances. The factory holds no state and
 * reports no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.presentation.main.home;

import com.torrodex.coach.device.lifecycle.DeviceLifecycle;
import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.coaching.CoachingBundleParameters;
import com.torrodex.coach.domain.coaching.CoachingBundleProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.LocalProgramInteractor;
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor;
import com.torrodex.coach.domain.user.UserStateInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.main.home.controller.DeeplinkController;
import com.torrodex.coach.presentation.main.home.controller.HomeController;
import com.torrodex.coach.presentation.main.home.controller.HomeNavigationDelegate;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class HomePresenter__Factory implements Factory<HomePresenter> {
  @Override public HomePresenter createInstance(Scope scope) {
    // getTargetScope returns its argument, so every dependency below is looked up in the scope the
    // request came from.
    Scope targetScope = getTargetScope(scope);
    L10n l10n = targetScope.getInstance(L10n.class);
    // HomeFragment__MemberInjector also requests HomeViewModel, so the fragment and this presenter
    // hold the same view model only if the scope provides a single instance.
    HomeViewModel viewModel = targetScope.getInstance(HomeViewModel.class);
    DeviceLifecycle deviceLifecycle = targetScope.getInstance(DeviceLifecycle.class);
    BuildConfiguration buildConfiguration = targetScope.getInstance(BuildConfiguration.class);
    PersonalizedDataInteractor injectedPersonalizedDataInteractor = targetScope.getInstance(PersonalizedDataInteractor.class);
    LocalProgramInteractor injectedLocalProgramInteractor = targetScope.getInstance(LocalProgramInteractor.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    DCPreferredSensor injectedDcPreferredSensor = targetScope.getInstance(DCPreferredSensor.class);
    GlobalUserStateDelegate globalUserStateDelegate = targetScope.getInstance(GlobalUserStateDelegate.class);
    UserStateInteractor injectedUserStateInteractor = targetScope.getInstance(UserStateInteractor.class);
    OnlineActionDelegate onlineActionDelegate = targetScope.getInstance(OnlineActionDelegate.class);
    // The controller, navigation delegate and deeplink controller come from their own factories in
    // the controller package. DeeplinkController resolves its own HomeNavigationDelegate, so it
    // matches the one passed here only if the scope holds a single instance.
    HomeController controller = targetScope.getInstance(HomeController.class);
    HomeNavigationDelegate navigationDelegate = targetScope.getInstance(HomeNavigationDelegate.class);
    DeeplinkController deeplinkController = targetScope.getInstance(DeeplinkController.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    CoachingBundleProvider coachingBundleProvider = targetScope.getInstance(CoachingBundleProvider.class);
    CoachingBundleParameters coachingBundleParameters = targetScope.getInstance(CoachingBundleParameters.class);
    TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    // Lookups run one after another; if any getInstance call throws, the remaining lookups are
    // skipped and no presenter is built.
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Argument order must match the HomePresenter constructor's parameter order, so a new
    // dependency has to be resolved above and inserted at its matching position.
    return new HomePresenter(l10n, viewModel, deviceLifecycle, buildConfiguration, injectedPersonalizedDataInteractor, injectedLocalProgramInteractor, schedulersWrapper, injectedDcPreferredSensor, globalUserStateDelegate, injectedUserStateInteractor, onlineActionDelegate, controller, navigationDelegate, deeplinkController, analyticsInteractor, coachingBundleProvider, coachingBundleParameters, tabHostRouterProvider, chromaController, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation queries return false, so Toothpick treats HomePresenter as unscoped and
   * calls createInstance again for each request instead of reusing an earlier presenter.
   */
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
