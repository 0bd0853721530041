/*
 * Creates a PictureStylePresenter for Toothpick by looking up each of its six constructor
 * dependencies in the given scope, with no change of scope. The presenter and the fragment's
 * member injector both ask for PictureStyleViewModel, so they share one instance only when the
 * scope keeps one. The false flags report that the presenter class has no scope, singleton or
 * releasable annotation.
 */
package com.torrodex.coach.presentation.overlay.style;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.PictureStyleInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PictureStylePresenter__Factory implements Factory<PictureStylePresenter> {
  @Override
  public PictureStylePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The arguments are evaluated left to right in constructor parameter order. A lookup that
    // throws stops creation before the constructor is called.
    PictureStylePresenter pictureStylePresenter = new PictureStylePresenter(
        targetScope.getInstance(PictureStyleInteractor.class),
        targetScope.getInstance(PictureStyleViewModel.class),
        targetScope.getInstance(SchedulersWrapper.class),
        targetScope.getInstance(ErrorPresentationHandler.class),
        targetScope.getInstance(NavigationManager.class),
        targetScope.getInstance(ActivityStateManager.class));
    return pictureStylePresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
