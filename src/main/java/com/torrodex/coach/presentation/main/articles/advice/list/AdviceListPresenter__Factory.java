/*
 * Constructs AdviceListPresenter through constructor injection. createInstance resolves eight
 * dependencies from the caller's scope, among them a String named by the ThemeId qualifier, and
 * passes them in constructor order. No member injector runs afterwards. All annotation flags
 * return false, so the scope keeps no cached presenter and builds a new one on each request.
 */
package com.torrodex.coach.presentation.main.articles.advice.list;

import toothpick.Factory;
import toothpick.Scope;

public final class AdviceListPresenter__Factory implements Factory<AdviceListPresenter> {
  @Override
  public AdviceListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The theme id is a plain String, so it is matched by name. The scope must bind a String under
    // this exact qualifier name, which keeps it apart from other String bindings such as the
    // advice id.
    String themeId = targetScope.getInstance(java.lang.String.class, "com.torrodex.coach.presentation.di.qualifier.ThemeId");
    // This is the same view model class as the fragment's injected field. The two are one object
    // only if the scope binds the class to a single instance.
    com.torrodex.coach.presentation.main.articles.advice.list.AdviceListViewModel adviceListViewModel = targetScope.getInstance(com.torrodex.coach.presentation.main.articles.advice.list.AdviceListViewModel.class);
    com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter articlesOpinionsRouter = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter.class);
    com.torrodex.coach.domain.interactors.ArticlesInteractor articlesInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ArticlesInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Arguments are positional and follow the AdviceListPresenter constructor. Changing its
    // parameters means changing the lookups above and this call together.
    AdviceListPresenter adviceListPresenter = new AdviceListPresenter(themeId, adviceListViewModel, articlesOpinionsRouter, articlesInteractor, schedulersWrapper, errorPresentationHandler, navigationManager, activityStateManager);
    return adviceListPresenter;
  }

  @Override public Scope getTargetScope(Scope scope) {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
