/*
 * Builds a HistoryPresenter by resolving each of its fifteen constructor arguments from a
 * Toothpick scope and passing them straight to the constructor. Two arguments share the
 * PrimitiveWrapper type and are told apart only by qualifier names, and SingleActivityProvider is
 * requested twice to fill two separate parameters. The view model it resolves comes from the same
 * kind of lookup HistoryFragment__MemberInjector uses, which is how presenter and fragment can
 * reach one shared HistoryViewModel. The annotation queries all answer false, so no scope,
 * singleton or releasable marking applies.
 */
package com.torrodex.coach.presentation.main.report.followup.history;

import com.torrodex.coach.domain.action.DelayedActionInteractor;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.history.HistoryPaginationInteractor;
import com.torrodex.coach.domain.user.UserStateInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.MainStateProvider;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryPresenter__Factory implements Factory<HistoryPresenter> {
  @Override
  public HistoryPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Both lookups ask for the same type, so the qualifier string alone decides which bound value
    // each receives; the two values must be bound under exactly these names.
    PrimitiveWrapper dayOfMonth = scope.getInstance(PrimitiveWrapper.class, "com.torrodex.coach.presentation.di.qualifier.DayOfMonth");
    PrimitiveWrapper sportId = scope.getInstance(PrimitiveWrapper.class, "com.torrodex.coach.presentation.di.qualifier.SportId");
    HistoryPaginationInteractor paginationInteractor = scope.getInstance(HistoryPaginationInteractor.class);
    // SingleActivityProvider is requested twice for two constructor parameters; whether both get
    // the same object depends on how the scope binds that type.
    SingleActivityProvider singleActivityProvider = scope.getInstance(SingleActivityProvider.class);
    SingleActivityProvider provider = scope.getInstance(SingleActivityProvider.class);
    // The fragment's injector asks the same scope for HistoryViewModel, so the presenter and the
    // view share one instance only if the scope binds it as a single instance.
    HistoryViewModel viewModel = scope.getInstance(HistoryViewModel.class);
    MainStateProvider mainStateProvider = scope.getInstance(MainStateProvider.class);
    UserStateInteractor userStateInteractor = scope.getInstance(UserStateInteractor.class);
    ActivityDetailsRouter activityDetailsRouter = scope.getInstance(ActivityDetailsRouter.class);
    SchedulersWrapper schedulers = scope.getInstance(SchedulersWrapper.class);
    DelayedActionInteractor delayedActionInteractor = scope.getInstance(DelayedActionInteractor.class);
    TabHostRouterProvider tabHostRouterProvider = scope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorPresentationHandler = scope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = scope.getInstance(NavigationManager.class);
    ActivityStateManager stateManager = scope.getInstance(ActivityStateManager.class);
    // Arguments must follow the constructor's parameter order exactly; since two pairs of
    // parameters share a type, swapping within a pair would still compile but pass the wrong
    // values.
    return new HistoryPresenter(dayOfMonth, sportId, paginationInteractor, singleActivityProvider, provider, viewModel, mainStateProvider, userStateInteractor, activityDetailsRouter, schedulers, delayedActionInteractor, tabHostRouterProvider, errorPresentationHandler, navigationManager, stateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
