/*
 * Builds FavoriteSportsPresenter purely by constructor injection: ten arguments, including an
 * Android Context, are fetched by class from the scope given to createInstance, which
 * getTargetScope returns unchanged. The FavoriteSportsViewModel comes from the same scope that
 * FavoriteSportsFragment__MemberInjector reads, so the presenter and the fragment share it only to
 * the extent that this scope binds one instance.
 */
package com.torrodex.coach.presentation.authorization.favorite_sports;

import android.content.Context;

import com.torrodex.coach.domain.boundaries.SportsListFetcher;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.onboarding.OnboardingInteractor;
import com.torrodex.coach.domain.onboarding.favorite.FavoriteSportInteractor;
import com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportPublisher;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoriteSportsPresenter__Factory implements Factory<FavoriteSportsPresenter> {

  @Override
  public FavoriteSportsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each lookup happens in constructor order, and if one throws, createInstance stops and no
    // presenter is built.
    FavoriteSportInteractor favoriteSportsInteractor = targetScope.getInstance(FavoriteSportInteractor.class);
    OnboardingInteractor onboardingInteractor = targetScope.getInstance(OnboardingInteractor.class);
    FavoriteSportPublisher favoriteSportNextStepPublisher = targetScope.getInstance(FavoriteSportPublisher.class);
    Context context = targetScope.getInstance(Context.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    SportsListFetcher sportsListFetcher = targetScope.getInstance(SportsListFetcher.class);
    FavoriteSportsViewModel viewModel = targetScope.getInstance(FavoriteSportsViewModel.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    // Arguments must stay in the constructor's order; the last two, NavigationManager and
    // ActivityStateManager, are resolved inline after the eight locals because Java evaluates
    // arguments left to right.
    return new FavoriteSportsPresenter(favoriteSportsInteractor, onboardingInteractor, favoriteSportNextStepPublisher, context, schedulersWrapper, sportsListFetcher, viewModel, errorPresentationHandler, targetScope.getInstance(NavigationManager.class), targetScope.getInstance(ActivityStateManager.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The five flags report false, so no scope, singleton or releasable annotation is declared on
   * the presenter.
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
