/*
 * Creates a PictureValuesPresenter for Toothpick by looking up each of its nine constructor
 * dependencies in the given scope, which getTargetScope returns unchanged. The presenter and the
 * fragment's member injector both ask for PictureValuesViewModel, so the two share a view model
 * only when the scope keeps a single instance of it. The false flags report that the presenter
 * class has no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.presentation.overlay.values;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.PictureValuesInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;
import com.torrodex.coach.presentation.overlay.common.OverlayValuesPresentationHelper;
import com.torrodex.coach.presentation.overlay.state.PictureShareEvents;

import toothpick.Factory;
import toothpick.Scope;

public final class PictureValuesPresenter__Factory implements Factory<PictureValuesPresenter> {
  @Override
  public PictureValuesPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The arguments follow the presenter constructor's parameter order, with L10n first. Because
    // Java evaluates them left to right, a lookup that throws skips the remaining lookups and the
    // constructor call.
    PictureValuesPresenter pictureValuesPresenter = new PictureValuesPresenter(
        targetScope.getInstance(L10n.class),
        targetScope.getInstance(PictureValuesViewModel.class),
        targetScope.getInstance(PictureValuesInteractor.class),
        targetScope.getInstance(PictureShareEvents.class),
        targetScope.getInstance(OverlayValuesPresentationHelper.class),
        targetScope.getInstance(SchedulersWrapper.class),
        targetScope.getInstance(ErrorPresentationHandler.class),
        targetScope.getInstance(NavigationManager.class),
        targetScope.getInstance(ActivityStateManager.class));
    return pictureValuesPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope change happens here, so the presenter's dependencies come from the same scope as
    // the fragment's only if the caller passes that scope.
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
