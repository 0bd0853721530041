/*
 * Assembles a FullscreenVideoPresenter from six scope lookups passed to its constructor in order.
 * They are a named String, the fullscreen video view model, the scheduler wrapper, the error
 * presentation handler, the navigation manager and the activity state manager. The scope is the
 * caller's own, and every flag method returns false, so the factory declares no scoping of its
 * own.
 */
package com.torrodex.coach.presentation.landscape.video;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FullscreenVideoPresenter__Factory implements toothpick.Factory<com.torrodex.coach.presentation.landscape.video.FullscreenVideoPresenter> {

  @Override
  public com.torrodex.coach.presentation.landscape.video.FullscreenVideoPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A plain String can't be told apart by type, so this lookup adds the qualifier name
    // com.torrodex.coach.presentation.di.module.FullscreenVideoUrl. The value bound under that
    // exact name becomes the presenter's first argument, held here in videoId.
    String videoId = targetScope.getInstance(java.lang.String.class, "com.torrodex.coach.presentation.di.module.FullscreenVideoUrl");
    // This view model is looked up separately from the one the fragment's member injector sets;
    // the two are the same object only if the scope binds FullscreenVideoViewModel to a single
    // instance.
    FullscreenVideoViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.landscape.video.FullscreenVideoViewModel.class);
    SchedulersWrapper schedulers = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    FullscreenVideoPresenter fullscreenVideoPresenter = new com.torrodex.coach.presentation.landscape.video.FullscreenVideoPresenter(
      videoId, viewModel, schedulers, errorPresentationHandler, navigationManager, activityStateManager
    );
    return fullscreenVideoPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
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
