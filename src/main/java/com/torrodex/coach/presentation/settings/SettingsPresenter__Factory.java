/*
 * Builds a SettingsPresenter for the Toothpick injector by constructor injection. createInstance
 * uses the scope it was called with, unchanged, as the target scope. It asks that scope for each
 * of the presenter's twenty-five dependencies and passes them to the constructor in parameter
 * order. The remaining methods report that the class carries no scope, singleton or releasable
 * annotation, so nothing here ties the presenter to one scope or marks it for reuse.
 */
package com.torrodex.coach.presentation.settings;

import com.torrodex.coach.domain.action.DelayedActionInteractor;
import com.torrodex.coach.domain.boundaries.HackModeInfoProvider;
import com.torrodex.coach.domain.boundaries.SettingsCoachingProvider;
import com.torrodex.coach.domain.coaching.CoachingBundleParameters;
import com.torrodex.coach.domain.coaching.CoachingBundleProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.gateways.HistoryGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.ConnectionInteractor;
import com.torrodex.coach.domain.interactors.UserAccountInteractor;
import com.torrodex.coach.domain.interactors.UserLanguageInteractor;
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor;
import com.torrodex.coach.domain.user.LoginEventsPublisher;
import com.torrodex.coach.domain.user.UserStateInteractor;
import com.torrodex.coach.presentation.InstabugManager;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.main.MainStateProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * The factory holds no state, so one instance can serve any number of calls and scopes.
 */
public final class SettingsPresenter__Factory implements Factory<SettingsPresenter> {
  @Override
  public SettingsPresenter createInstance(Scope scope) {
    // The target scope is the caller's own scope, so every dependency below is resolved through it
    // and whatever it inherits from its parent scopes.
    Scope targetScope = getTargetScope(scope);
    // Lookups run one after another in this order. If the scope cannot supply any one of these
    // types, the call fails at that point and no presenter is made.
    L10n l10n = targetScope.getInstance(L10n.class);
    BuildConfiguration buildConfiguration = targetScope.getInstance(BuildConfiguration.class);
    // The fragment's member injector asks the same scope for SettingsViewModel. Fragment and
    // presenter therefore work on one view model only when the scope binds it to a single
    // instance.
    SettingsViewModel viewModel = targetScope.getInstance(SettingsViewModel.class);
    UserStateInteractor userStateInteractor = targetScope.getInstance(UserStateInteractor.class);
    UserAccountInteractor userAccountInteractor = targetScope.getInstance(UserAccountInteractor.class);
    LoginEventsPublisher loginEventsPublisher = targetScope.getInstance(LoginEventsPublisher.class);
    HackModeInfoProvider hackModeInfoProvider = targetScope.getInstance(HackModeInfoProvider.class);
    InstabugManager instabugManager = targetScope.getInstance(InstabugManager.class);
    MainStateProvider mainStateProvider = targetScope.getInstance(MainStateProvider.class);
    HistoryGatewayApi historyGatewayApi = targetScope.getInstance(HistoryGatewayApi.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    SettingsCoachingProvider settingsCoachingProvider = targetScope.getInstance(SettingsCoachingProvider.class);
    PersonalizedDataInteractor personalizedDataInteractor = targetScope.getInstance(PersonalizedDataInteractor.class);
    OnlineActionDelegate onlineActionDelegate = targetScope.getInstance(OnlineActionDelegate.class);
    GlobalUserStateDelegate globalUserStateDelegate = targetScope.getInstance(GlobalUserStateDelegate.class);
    ConnectionInteractor connectionInteractor = targetScope.getInstance(ConnectionInteractor.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    UserLanguageInteractor userLanguageInteractor = targetScope.getInstance(UserLanguageInteractor.class);
    DelayedActionInteractor delayedActionInteractor = targetScope.getInstance(DelayedActionInteractor.class);
    CoachingBundleProvider coachingBundleProvider = targetScope.getInstance(CoachingBundleProvider.class);
    CoachingBundleParameters coachingBundleParameters = targetScope.getInstance(CoachingBundleParameters.class);
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Arguments are positional, so this order must match the SettingsPresenter constructor
    // exactly. Adding or removing a constructor parameter means updating both the lookups above
    // and this argument list.
    return new SettingsPresenter(l10n, buildConfiguration, viewModel, userStateInteractor, userAccountInteractor, loginEventsPublisher, hackModeInfoProvider, instabugManager, mainStateProvider, historyGatewayApi, schedulers, settingsCoachingProvider, personalizedDataInteractor, onlineActionDelegate, globalUserStateDelegate, connectionInteractor, analyticsInteractor, userLanguageInteractor, delayedActionInteractor, coachingBundleProvider, coachingBundleParameters, chromaController, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged matches hasScopeAnnotation returning false: the
    // presenter is built in whichever scope requests it.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // Each of these flags answers false, telling the injector that the presenter is neither
    // scoped, singleton nor releasable.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
