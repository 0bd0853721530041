/*
 * Builds an OpinionsPresenter by looking up each of its twelve collaborators in a Toothpick scope
 * and passing them to the constructor. The factory keeps no state, so every createInstance call
 * resolves the dependencies again and returns a new presenter. Every annotation flag returns
 * false, and getTargetScope returns its argument.
 */
package com.torrodex.coach.presentation.main.opinions.details;

import com.torrodex.coach.domain.boundaries.OpinionsProvider;
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.ReviewStatsInteractor;
import com.torrodex.coach.domain.user.UserStateInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class OpinionsPresenter__Factory implements Factory<OpinionsPresenter> {
  @Override
  public OpinionsPresenter createInstance(Scope scope) {
    // All lookups below go through this one scope, so changing getTargetScope would redirect every
    // dependency at once.
    Scope targetScope = getTargetScope(scope);
    OpinionsStaticContent opinionsStaticContent = targetScope.getInstance(OpinionsStaticContent.class);
    // The local name differs from the type, but only the argument's position in the constructor
    // call matters.
    OpinionsResourceDto feedbackResourceDto = targetScope.getInstance(OpinionsResourceDto.class);
    // OpinionsFragment__MemberInjector also looks up OpinionsViewModel, so the presenter and the
    // fragment share one view model whenever the scope returns the same instance for both lookups.
    OpinionsViewModel viewModel = targetScope.getInstance(OpinionsViewModel.class);
    OpinionsProvider provider = targetScope.getInstance(OpinionsProvider.class);
    ReviewStatsInteractor statsUseCase = targetScope.getInstance(ReviewStatsInteractor.class);
    ArticlesOpinionsRouter router = targetScope.getInstance(ArticlesOpinionsRouter.class);
    AnalyticsInteractor analytics = targetScope.getInstance(AnalyticsInteractor.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    UserStateInteractor userStateInteractor = targetScope.getInstance(UserStateInteractor.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Argument order must match the OpinionsPresenter constructor's parameter list. The twelve
    // argument types are all different, so any mismatch is caught at compile time.
    return new OpinionsPresenter(opinionsStaticContent, feedbackResourceDto, viewModel, provider, statsUseCase, router, analytics, schedulers, userStateInteractor, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
