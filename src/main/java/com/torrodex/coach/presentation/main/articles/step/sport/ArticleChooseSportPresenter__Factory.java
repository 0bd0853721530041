/*
 * Builds an ArticleChooseSportPresenter for Toothpick by pulling its nine constructor dependencies
 * from the given scope and passing them to the constructor in order. Unlike the category presenter
 * factory, it needs no DCBrand but does need an AnalyticsInteractor. getTargetScope returns the
 * caller's scope as it is, so all lookups go through that scope and its parents. All five flag
 * methods return false, so Toothpick sees no scoping, singleton or releasable annotation for this
 * presenter.
 */
package com.torrodex.coach.presentation.main.articles.step.sport;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.ArticlesInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.articles.step.ArticleChooseViewModel;
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryCardConverter;
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ArticleChooseSportPresenter__Factory implements Factory<ArticleChooseSportPresenter> {
  @Override
  public ArticleChooseSportPresenter createInstance(Scope scope) {
    // Every getInstance call below goes through this scope, so redirecting getTargetScope would
    // change where all the dependencies come from.
    Scope targetScope = getTargetScope(scope);
    ArticlesOpinionsRouter articlesRouter = targetScope.getInstance(ArticlesOpinionsRouter.class);
    ArticleChooseViewModel acViewModel = targetScope.getInstance(ArticleChooseViewModel.class);
    ArticlesInteractor interactor = targetScope.getInstance(ArticlesInteractor.class);
    ArticleCategoryCardConverter cardConverter = targetScope.getInstance(ArticleCategoryCardConverter.class);
    // The analytics interactor is fifth in the constructor call, between the card converter and
    // the schedulers, so the lookup order here mirrors the parameter order.
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navMan = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // All dependencies are in hand before this call, so a failing lookup stops creation before any
    // presenter exists.
    ArticleChooseSportPresenter articleChooseSportPresenter = new ArticleChooseSportPresenter(articlesRouter, acViewModel, interactor, cardConverter, analyticsInteractor, schedulers, errorHandler, navMan, activityStateManager);
    return articleChooseSportPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false, the presenter is not cached in a scope because of this factory, and
   * each call to createInstance returns a fresh object.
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
