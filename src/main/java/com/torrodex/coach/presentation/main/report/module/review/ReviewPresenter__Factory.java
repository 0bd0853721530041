/*
 * Builds a ReviewPresenter by resolving each of its nineteen constructor arguments from the given
 * scope, by class alone, and passing them in the constructor's parameter order. The scope must
 * reach a binding for every one of them, including android.content.Context, ActivityData and
 * ReviewMode. Unlike the fragment factories, no member injector runs afterwards, so the presenter
 * receives everything through its constructor.
 */
package com.torrodex.coach.presentation.main.report.module.review;

import toothpick.Factory;
import toothpick.Scope;

public final class ReviewPresenter__Factory implements Factory<ReviewPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public ReviewPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // ReviewFragment__MemberInjector also requests ReviewViewModel, so the presenter and the
    // fragment hold the same object only if this scope resolves it to a single instance. No lookup
    // here passes a name, so each type needs an unnamed binding.
    ReviewPresenter reviewPresenter = new ReviewPresenter(targetScope.getInstance(com.torrodex.coach.domain.entities.activity.ActivityData.class), targetScope.getInstance(com.torrodex.coach.presentation.main.report.module.review.ReviewMode.class), targetScope.getInstance(com.torrodex.coach.domain.boundaries.ActivityReviewProvider.class), targetScope.getInstance(com.torrodex.coach.presentation.main.report.module.review.ReviewViewModel.class), targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter.class), targetScope.getInstance(com.torrodex.coach.domain.action.DelayedActionInteractor.class), targetScope.getInstance(com.torrodex.coach.domain.interactors.RateAppInteractor.class), targetScope.getInstance(com.torrodex.coach.domain.interactors.FavoritesInteractor.class), targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class), targetScope.getInstance(com.torrodex.coach.presentation.common.offline.OnlineActionDelegate.class), targetScope.getInstance(com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate.class), targetScope.getInstance(com.torrodex.coach.domain.interactors.CroppedPictureBus.class), targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class), targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class), targetScope.getInstance(android.content.Context.class), targetScope.getInstance(com.torrodex.coach.domain.boundaries.PermissionsProvider.class), targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class), targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class), targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class));
    return reviewPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolution uses the caller's scope itself, not a parent scope or an annotated one.
    return scope;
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
    // With no scope annotation reported, the factory names no scope that the presenter must live
    // in.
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
}
