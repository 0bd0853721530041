/*
 * Builds a MainManualSessionDelegate for the Toothpick injector by resolving nine dependencies
 * from the given scope and handing them to the constructor in declaration order. Compared with the
 * dashboard delegate's factory, it also needs a DelayedActionInteractor and a
 * TabHostRouterProvider but no DashboardMetaInteractor, and its shared dependencies come in a
 * different order. All flags are false and getTargetScope returns its argument, so each request
 * builds a fresh, unscoped delegate.
 */
package com.torrodex.coach.presentation.main.manualSession.common.delegate;

import com.torrodex.coach.domain.action.DelayedActionInteractor;
import com.torrodex.coach.domain.boundaries.HistoryUpdateBoundary;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class MainManualSessionDelegate__Factory implements Factory<MainManualSessionDelegate> {
  @Override
  public MainManualSessionDelegate createInstance(Scope scope) {
    // The target scope is the caller's scope, so all nine lookups resolve against whatever
    // bindings that scope and its parents supply.
    Scope targetScope = getTargetScope(scope);
    SingleActivityProvider param1 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.SingleActivityProvider.class);
    DelayedActionInteractor param2 = targetScope.getInstance(com.torrodex.coach.domain.action.DelayedActionInteractor.class);
    GlobalUserStateDelegate param3 = targetScope.getInstance(com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate.class);
    ActivityDetailsRouter param4 = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter.class);
    HistoryUpdateBoundary param5 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.HistoryUpdateBoundary.class);
    SchedulersWrapper param6 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    PersonalizedCacheUpdater param7 = targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater.class);
    ChromaController param8 = targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    TabHostRouterProvider param9 = targetScope.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class);
    // The argument order must match this constructor, not the dashboard delegate's, even where the
    // same types appear. A lookup that throws above leaves no half-built delegate.
    return new MainManualSessionDelegate(param1, param2, param3, param4, param5, param6, param7, param8, param9);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
