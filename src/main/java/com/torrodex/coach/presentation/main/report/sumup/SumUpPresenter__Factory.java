/*
 * Creates SumUpPresenter by constructor injection, resolving twenty-two dependencies from the
 * scope passed to createInstance and handing them straight to the constructor. getTargetScope
 * returns the requesting scope unchanged, so every lookup starts at the scope that asked for the
 * presenter. Because all annotation flags are false, Toothpick neither keeps the presenter as a
 * singleton nor ties it to a particular scope, and each createInstance call builds a new one.
 */
package com.torrodex.coach.presentation.main.report.sumup;

import com.torrodex.coach.domain.action.DelayedActionInteractor;
import com.torrodex.coach.domain.boundaries.HistoryUpdateBoundary;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.boundaries.SumUpCoachingDataProvider;
import com.torrodex.coach.domain.entities.activity.ActivityData;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.ShareInteractor;
import com.torrodex.coach.domain.user.LoginEventsPublisher;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.common.share.ShareDataGenerator;
import com.torrodex.coach.presentation.dashboard.common.FeelingMessagesFetcher;
import com.torrodex.coach.presentation.main.report.sumup.tooltip.ShareTooltipEvents;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SumUpPresenter__Factory implements Factory<SumUpPresenter> {
  @Override public SumUpPresenter createInstance(Scope scope) {
    // The target scope is computed once and reused for every lookup below, so all dependencies are
    // resolved in one context.
    Scope targetScope = getTargetScope(scope);
    // ActivityData comes from the scope like the services below, not as a call argument, so which
    // activity is summed up depends on what the scope provides for that type.
    ActivityData activityData = targetScope.getInstance(ActivityData.class);
    // Resolving SumUpNavigationDelegate can run that type's factory, which pulls its router,
    // ChromaController and NavigationManager from this same scope.
    SumUpNavigationDelegate sumUpNavigationDelegate = targetScope.getInstance(SumUpNavigationDelegate.class);
    ActivitySyncDelegate activitySyncDelegate = targetScope.getInstance(ActivitySyncDelegate.class);
    SumUpToolbarActionsProvider sumUpToolbarActionsProvider = targetScope.getInstance(SumUpToolbarActionsProvider.class);
    SumUpCoachingDataProvider sumUpCoachingDataProvider = targetScope.getInstance(SumUpCoachingDataProvider.class);
    // The fragment's member injector also asks the scope for SumUpViewModel, so whether presenter
    // and fragment see one view model object depends on how the scope provides that type.
    SumUpViewModel sumUpViewModel = targetScope.getInstance(SumUpViewModel.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    SingleActivityProvider singleActivityProvider = targetScope.getInstance(SingleActivityProvider.class);
    FeelingMessagesFetcher feelingMessagesFetcher = targetScope.getInstance(FeelingMessagesFetcher.class);
    HistoryUpdateBoundary historyUpdateBoundary = targetScope.getInstance(HistoryUpdateBoundary.class);
    GlobalUserStateDelegate globalUserStateDelegate = targetScope.getInstance(GlobalUserStateDelegate.class);
    OnlineActionDelegate onlineActionDelegate = targetScope.getInstance(OnlineActionDelegate.class);
    DelayedActionInteractor delayedActionInteractor = targetScope.getInstance(DelayedActionInteractor.class);
    ShareInteractor shareInteractor = targetScope.getInstance(ShareInteractor.class);
    ShareDataGenerator shareDataGenerator = targetScope.getInstance(ShareDataGenerator.class);
    // ChromaController and NavigationManager are also requested by the navigation delegate's
    // factory; as with the view model, sharing one instance rests on the scope's bindings.
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    ShareTooltipEvents shareTooltipEvents = targetScope.getInstance(ShareTooltipEvents.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    LoginEventsPublisher loginEventsPublisher = targetScope.getInstance(LoginEventsPublisher.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // All lookups happen in source order before the constructor runs, so a failure in any one of
    // them throws out of createInstance and no half-built presenter exists. None of the fetched
    // instances is null-checked here.
    return new SumUpPresenter(activityData, sumUpNavigationDelegate, activitySyncDelegate, sumUpToolbarActionsProvider, sumUpCoachingDataProvider, sumUpViewModel, schedulersWrapper, singleActivityProvider, feelingMessagesFetcher, historyUpdateBoundary, globalUserStateDelegate, onlineActionDelegate, delayedActionInteractor, shareInteractor, shareDataGenerator, chromaController, shareTooltipEvents, analyticsInteractor, loginEventsPublisher, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

}
