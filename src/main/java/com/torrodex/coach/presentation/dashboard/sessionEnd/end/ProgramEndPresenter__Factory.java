/*
 * Builds ProgramEndPresenter for Toothpick through its constructor. createInstance resolves twelve
 * dependencies from the requesting scope, one getInstance call per type, then passes them in the
 * constructor's parameter order. The presenter and ProgramEndFragment both obtain
 * ProgramEndViewModel from the scope by type, so they get whatever that scope binds for it.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.end;

import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.ShareInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.common.share.ShareDataGenerator;
import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProgramEndPresenter__Factory implements Factory<ProgramEndPresenter> {
  @Override
  public ProgramEndPresenter createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so resolution stays in the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // Lookups run top to bottom. If one throws, the exception leaves createInstance and no
    // presenter is returned.
    ProgramEndViewModel viewModel = targetScope.getInstance(ProgramEndViewModel.class);
    DashboardMetaInteractor dashboardMetaInteractor = targetScope.getInstance(DashboardMetaInteractor.class);
    DashboardNavigationDelegate dashboardNavigationDelegate = targetScope.getInstance(DashboardNavigationDelegate.class);
    ShareInteractor shareInteractor = targetScope.getInstance(ShareInteractor.class);
    GlobalUserStateDelegate globalUserStateDelegate = targetScope.getInstance(GlobalUserStateDelegate.class);
    OnlineActionDelegate onlineActionDelegate = targetScope.getInstance(OnlineActionDelegate.class);
    ShareDataGenerator shareDataGenerator = targetScope.getInstance(ShareDataGenerator.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Argument order follows the ProgramEndPresenter constructor's parameters. Adding or
    // reordering a constructor parameter requires the matching lookup and argument here.
    return new ProgramEndPresenter(viewModel, dashboardMetaInteractor, dashboardNavigationDelegate, shareInteractor, globalUserStateDelegate, onlineActionDelegate, shareDataGenerator, schedulersWrapper, chromaController, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag is false, so Toothpick treats the type as unscoped and not as a
   * singleton.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
