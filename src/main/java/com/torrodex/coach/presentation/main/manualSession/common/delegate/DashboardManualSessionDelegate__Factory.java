/*
 * Builds a DashboardManualSessionDelegate for the Toothpick injector. createInstance resolves each
 * of the eight constructor dependencies from the scope it is given, then passes them to the
 * constructor in the same order. Every flag method returns false and getTargetScope returns its
 * argument, so the delegate is bound to no scope and is not cached. Each request therefore yields
 * a new delegate wired from whatever the requesting scope resolves.
 */
package com.torrodex.coach.presentation.main.manualSession.common.delegate;

import com.torrodex.coach.domain.boundaries.HistoryUpdateBoundary;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardManualSessionDelegate__Factory implements Factory<DashboardManualSessionDelegate> {
  @Override
  public DashboardManualSessionDelegate createInstance(Scope scope) {
    // Lookups go through getTargetScope so they use the scope the factory reports; here that is
    // the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    DashboardMetaInteractor param1 = targetScope.getInstance(com.torrodex.coach.domain.dashboard.DashboardMetaInteractor.class);
    ActivityDetailsRouter param2 = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter.class);
    ChromaController param3 = targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    SingleActivityProvider param4 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.SingleActivityProvider.class);
    GlobalUserStateDelegate param5 = targetScope.getInstance(com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate.class);
    HistoryUpdateBoundary param6 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.HistoryUpdateBoundary.class);
    SchedulersWrapper param7 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    PersonalizedCacheUpdater param8 = targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater.class);
    // Arguments are positional and must follow the constructor's parameter order. Every lookup
    // above runs first, so a lookup that throws stops creation before any delegate exists.
    return new DashboardManualSessionDelegate(param1, param2, param3, param4, param5, param6, param7, param8);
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
