/*
 * Builds a FollowUpPresenter by resolving its nineteen collaborators from a Toothpick scope and
 * passing them to the constructor in parameter order. The collaborators include the
 * FollowUpViewModel that FollowUpFragment also receives, and a FollowUpHistoryController. When
 * that controller is built through FollowUpHistoryController__Factory, it resolves its own
 * dependencies from the scope, including a FollowUpHistoryLoader. The factory holds no state: each
 * call builds a new presenter, every annotation flag returns false, and getTargetScope hands back
 * the caller's scope.
 */
package com.torrodex.coach.presentation.main.report.followup;

import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.coaching.CoachingBundleParameters;
import com.torrodex.coach.domain.coaching.CoachingBundleProvider;
import com.torrodex.coach.domain.entities.weight.WeightInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.main.MainStateProvider;
import com.torrodex.coach.presentation.main.report.followup.controller.FollowUpHistoryController;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class FollowUpPresenter__Factory implements Factory<FollowUpPresenter> {
  @Override
  public FollowUpPresenter createInstance(Scope scope) {
    // Every lookup below uses this scope, so a binding missing here affects the presenter and any
    // nested dependency that is built from the same scope.
    Scope targetScope = getTargetScope(scope);
    // Lookups run top to bottom. If one of them has to build its object, that object's own
    // dependencies are resolved before the next line runs.
    L10n l10n = targetScope.getInstance(L10n.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    MainStateProvider stateProvider = targetScope.getInstance(MainStateProvider.class);
    SingleActivityProvider activityProvider = targetScope.getInstance(SingleActivityProvider.class);
    ActivityDetailsRouter router = targetScope.getInstance(ActivityDetailsRouter.class);
    // This is the view model type FollowUpFragment__MemberInjector assigns, so the presenter and
    // the fragment can work on one shared instance.
    FollowUpViewModel viewModel = targetScope.getInstance(FollowUpViewModel.class);
    UserLastSessionsInfoEntry lastSessionsEntry = targetScope.getInstance(UserLastSessionsInfoEntry.class);
    GlobalUserStateDelegate globalUserStateDelegate = targetScope.getInstance(GlobalUserStateDelegate.class);
    // The local name says adapter, but the value is a FollowUpHistoryController and is passed as
    // the ninth constructor argument.
    FollowUpHistoryController historyAdapter = targetScope.getInstance(FollowUpHistoryController.class);
    WeightInteractor weightInteractor = targetScope.getInstance(WeightInteractor.class);
    OnlineActionDelegate onlineActionDelegate = targetScope.getInstance(OnlineActionDelegate.class);
    AnalyticsInteractor analytics = targetScope.getInstance(AnalyticsInteractor.class);
    // The bundle provider and its parameters are two separate lookups and are passed as adjacent
    // constructor arguments, thirteenth and fourteenth.
    CoachingBundleProvider bundleProvider = targetScope.getInstance(CoachingBundleProvider.class);
    CoachingBundleParameters bundleParameters = targetScope.getInstance(CoachingBundleParameters.class);
    TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    // Arguments must follow the FollowUpPresenter constructor's order. All nineteen types differ,
    // so a reordering fails to compile instead of wiring the wrong object.
    return new FollowUpPresenter(l10n, schedulers, stateProvider, activityProvider, router, viewModel, lastSessionsEntry, globalUserStateDelegate, historyAdapter, weightInteractor, onlineActionDelegate, analytics, bundleProvider, bundleParameters, tabHostRouterProvider, errorPresentationHandler, navigationManager, activityStateManager, chromaController);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
