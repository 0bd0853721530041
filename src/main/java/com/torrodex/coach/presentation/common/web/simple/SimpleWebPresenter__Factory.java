/*
 * Builds a SimpleWebPresenter by pulling each of its eleven constructor dependencies from the
 * given Toothpick scope and passing them in by position. The scope handed to createInstance is
 * used as it is. Every annotation query answers false, so Toothpick neither ties the presenter to
 * a scope nor keeps it as a singleton, and each call to createInstance constructs a new presenter.
 */
package com.torrodex.coach.presentation.common.web.simple;

import toothpick.Factory;
import toothpick.Scope;

public final class SimpleWebPresenter__Factory implements Factory<com.torrodex.coach.presentation.common.web.simple.SimpleWebPresenter> {
  @Override
  public com.torrodex.coach.presentation.common.web.simple.SimpleWebPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument, so every lookup below resolves against the caller's
    // scope and whatever its parent scopes supply.
    Scope targetScope = getTargetScope(scope);
    // Dependencies are fetched one at a time in constructor order. If any lookup throws, the later
    // ones are never requested and no presenter is built.
    com.torrodex.coach.presentation.common.web.WebPage page = targetScope.getInstance(com.torrodex.coach.presentation.common.web.WebPage.class);
    com.torrodex.coach.presentation.common.web.BaseWebFragmentViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.common.web.BaseWebFragmentViewModel.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.interactors.PdfInteractor pdfInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.PdfInteractor.class);
    com.torrodex.coach.presentation.common.chroma.ChromaController chromaController = targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    com.torrodex.coach.presentation.settings.help.DCZendeskController dcZendeskController = targetScope.getInstance(com.torrodex.coach.presentation.settings.help.DCZendeskController.class);
    com.torrodex.coach.presentation.manager.navigation.web.WebRouter router = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.web.WebRouter.class);
    com.torrodex.coach.domain.interactors.AppLanguageInteractor appLanguageInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Arguments are matched by position only, so any change to the order of the SimpleWebPresenter
    // constructor parameters has to be mirrored in this call.
    return new com.torrodex.coach.presentation.common.web.simple.SimpleWebPresenter(page, viewModel, schedulersWrapper, pdfInteractor, chromaController, dcZendeskController, router, appLanguageInteractor, errorHandler, navigationManager, activityStateManager);
  }
  /**
   * Returning the incoming scope unchanged means this factory never redirects creation to a parent
   * or named scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * All five annotation flags report false, which Toothpick reads as an unscoped, non-releasable,
   * non-singleton binding.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
