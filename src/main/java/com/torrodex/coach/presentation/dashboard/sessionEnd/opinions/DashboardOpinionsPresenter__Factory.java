/*
 * Creates a DashboardOpinionsPresenter by constructor injection. createInstance resolves nine
 * collaborators from the given Toothpick scope and passes them straight to the constructor, so
 * every call builds a new presenter. One of them is DashboardOpinionsViewModel, the same type the
 * opinions fragment's injector requests. Presenter and fragment therefore work on one view model
 * only when the scope holds a single instance of it.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.opinions;

import com.torrodex.coach.domain.boundaries.OpinionsProvider;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardOpinionsPresenter__Factory implements Factory<DashboardOpinionsPresenter> {
  @Override public DashboardOpinionsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are resolved in the constructor's parameter order. Adding, removing or reordering
    // a constructor parameter needs the same change here.
    DashboardOpinionsPresenter instance = new DashboardOpinionsPresenter(targetScope.getInstance(DashboardMetaInteractor.class), targetScope.getInstance(DashboardOpinionsViewModel.class), targetScope.getInstance(OpinionsProvider.class), targetScope.getInstance(ActivityDetailsRouter.class), targetScope.getInstance(SchedulersWrapper.class), targetScope.getInstance(ChromaController.class), targetScope.getInstance(ErrorPresentationHandler.class), targetScope.getInstance(NavigationManager.class), targetScope.getInstance(ActivityStateManager.class));
    return instance;
  }

  /**
   * Each annotation query below returns false, so Toothpick treats the presenter as neither
   * scoped, singleton nor releasable.
   */
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
