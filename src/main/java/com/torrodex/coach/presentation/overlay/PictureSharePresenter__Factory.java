/*
 * Builds a PictureSharePresenter for Toothpick from five dependencies looked up by type in the
 * requesting scope: state provider, view model, error handler, navigation manager and activity
 * state manager. getTargetScope returns its argument and every annotation flag returns false, so
 * the presenter is not tied to any scope, and createInstance makes a new one per call. Whether the
 * dependencies themselves are shared depends on how the scope binds them.
 */
package com.torrodex.coach.presentation.overlay;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PictureSharePresenter__Factory implements Factory<PictureSharePresenter> {

  @Override
  @SuppressWarnings("unchecked")
  public PictureSharePresenter createInstance(Scope scope) {
    Scope scopeWithoutAnnotations = getTargetScope(scope);
    com.torrodex.coach.presentation.overlay.PictureShareStateProvider params0 = (com.torrodex.coach.presentation.overlay.PictureShareStateProvider)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.overlay.PictureShareStateProvider.class);
    // This is the same type that PictureShareActivity__MemberInjector assigns to the activity. If
    // the scope binds it as a single instance, the presenter and the activity hold the same view
    // model.
    com.torrodex.coach.presentation.overlay.PictureShareViewModel params1 = (com.torrodex.coach.presentation.overlay.PictureShareViewModel)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.overlay.PictureShareViewModel.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler params2 = (com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager params3 = (com.torrodex.coach.presentation.manager.navigation.NavigationManager)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager params4 = (com.torrodex.coach.presentation.manager.state.ActivityStateManager)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // The arguments go in lookup order, which must match the PictureSharePresenter constructor
    // parameters; adding a dependency needs both a new lookup and a new argument.
    PictureSharePresenter pictureSharePresenter = new com.torrodex.coach.presentation.overlay.PictureSharePresenter(params0, params1, params2, params3, params4);
    return pictureSharePresenter;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
