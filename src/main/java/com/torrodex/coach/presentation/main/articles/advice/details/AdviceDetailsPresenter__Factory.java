/*
 * Constructs AdviceDetailsPresenter through constructor injection. createInstance looks up each of
 * the nineteen dependencies in the scope, including a String named by the AdviceUid qualifier,
 * then passes them to the constructor by position. Every lookup runs before the presenter exists,
 * so if one lookup fails, no presenter is built. No member injector follows, so the presenter has
 * no field-injection step. All annotation flags return false, which leaves the presenter unscoped.
 */
package com.torrodex.coach.presentation.main.articles.advice.details;

import toothpick.Factory;
import toothpick.Scope;

public final class AdviceDetailsPresenter__Factory implements Factory<AdviceDetailsPresenter> {
  @Override
  public AdviceDetailsPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged. All lookups therefore run against the scope
    // that asked for the presenter, plus whatever it inherits from parent scopes.
    Scope targetScope = getTargetScope(scope);
    // A plain String has no type of its own to bind, so the advice id is matched by qualifier
    // name. The scope must bind a String under exactly this name, the fully qualified name of the
    // AdviceUid annotation.
    String adviceUid = targetScope.getInstance(java.lang.String.class, "com.torrodex.coach.presentation.di.qualifier.AdviceUid");
    // The fragment's member injector resolves the same view model class. The presenter and the
    // fragment share one object only if the scope binds that class to a single instance.
    com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsViewModel adviceDetailsViewModel = targetScope.getInstance(com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsViewModel.class);
    com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter articlesOpinionsRouter = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter.class);
    com.torrodex.coach.domain.interactors.ArticlesInteractor articlesInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ArticlesInteractor.class);
    com.torrodex.coach.domain.action.DelayedActionInteractor delayedActionInteractor = targetScope.getInstance(com.torrodex.coach.domain.action.DelayedActionInteractor.class);
    com.torrodex.coach.domain.boundaries.CoachQuestionProvider coachQuestionProvider = targetScope.getInstance(com.torrodex.coach.domain.boundaries.CoachQuestionProvider.class);
    com.torrodex.coach.domain.boundaries.OpinionsProvider opinionsProvider = targetScope.getInstance(com.torrodex.coach.domain.boundaries.OpinionsProvider.class);
    com.torrodex.coach.domain.interactors.ReviewStatsInteractor reviewStatsInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ReviewStatsInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate globalUserStateDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate.class);
    com.torrodex.coach.presentation.common.offline.OnlineActionDelegate onlineActionDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.offline.OnlineActionDelegate.class);
    com.torrodex.coach.presentation.common.delegates.toolbar.FavoriteDelegate favoriteDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.toolbar.FavoriteDelegate.class);
    com.torrodex.coach.domain.interactors.AnalyticsInteractor analyticsInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
    com.torrodex.coach.presentation.settings.help.DCZendeskController dCZendeskController = targetScope.getInstance(com.torrodex.coach.presentation.settings.help.DCZendeskController.class);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry userProfileEntry = targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    com.torrodex.coach.presentation.common.chroma.ChromaController chromaController = targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Arguments are positional and must follow the AdviceDetailsPresenter constructor's parameter
    // order. Adding or removing a dependency means changing both a lookup above and an argument in
    // this call.
    AdviceDetailsPresenter adviceDetailsPresenter = new AdviceDetailsPresenter(adviceUid, adviceDetailsViewModel, articlesOpinionsRouter, articlesInteractor, delayedActionInteractor, coachQuestionProvider, opinionsProvider, reviewStatsInteractor, schedulersWrapper, globalUserStateDelegate, onlineActionDelegate, favoriteDelegate, analyticsInteractor, dCZendeskController, userProfileEntry, chromaController, errorPresentationHandler, navigationManager, activityStateManager);
    return adviceDetailsPresenter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // None of the releasable, singleton or scope annotations is reported, so the scope does not
    // cache the presenter and each getInstance call for it runs createInstance again.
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
