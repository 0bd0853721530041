/*
 * Builds an ArticleChooseCategoryPresenter for Toothpick by asking the given scope for each of its
 * nine constructor dependencies and passing them straight to the constructor. getTargetScope hands
 * back the caller's scope unchanged, so every lookup happens in that scope and whatever it
 * inherits from its parents. The five flag methods all answer false, which tells Toothpick that no
 * scope, singleton or releasable annotation applies to this presenter.
 */
package com.torrodex.coach.presentation.main.articles.step.category;

import com.torrodex.coach.domain.coaching.DCBrand;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.ArticlesInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.articles.step.ArticleChooseViewModel;
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryCardConverter;
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ArticleChooseCategoryPresenter__Factory implements Factory<ArticleChooseCategoryPresenter> {
  @Override
  public ArticleChooseCategoryPresenter createInstance(Scope scope) {
    // The target scope is used for every lookup below, so changing getTargetScope would move all
    // nine lookups at once.
    Scope targetScope = getTargetScope(scope);
    // Every dependency is resolved before the constructor runs, so if one lookup throws, no
    // presenter is created at all.
    DCBrand dcBrand = targetScope.getInstance(DCBrand.class);
    ArticlesOpinionsRouter articlesRouter = targetScope.getInstance(ArticlesOpinionsRouter.class);
    ArticleChooseViewModel acViewModel = targetScope.getInstance(ArticleChooseViewModel.class);
    ArticlesInteractor interactor = targetScope.getInstance(ArticlesInteractor.class);
    ArticleCategoryCardConverter cardConverter = targetScope.getInstance(ArticleCategoryCardConverter.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navMan = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Arguments are passed in constructor order: brand, router, view model, interactor, card
    // converter, schedulers, error handler, navigation manager and activity state manager.
    ArticleChooseCategoryPresenter articleChooseCategoryPresenter = new ArticleChooseCategoryPresenter(dcBrand, articlesRouter, acViewModel, interactor, cardConverter, schedulers, errorHandler, navMan, activityStateManager);
    return articleChooseCategoryPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Because every flag is false, Toothpick does not keep the presenter in a scope because of this
   * factory, and each request that reaches createInstance builds a new one.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
