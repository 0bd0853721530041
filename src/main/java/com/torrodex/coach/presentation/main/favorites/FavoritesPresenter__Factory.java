/*
 * Creates FavoritesPresenter for Toothpick by resolving fourteen dependencies by class from the
 * caller's scope. They are passed to the presenter constructor in its parameter order. None of the
 * lookups uses a name qualifier, so each one depends on a single unnamed binding of its type. The
 * annotation flags are all false and getTargetScope returns its argument, so no scope, singleton
 * or releasable handling is requested.
 */
package com.torrodex.coach.presentation.main.favorites;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.ConnectionInteractor;
import com.torrodex.coach.domain.interactors.FavoritesInteractor;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoritesPresenter__Factory implements Factory<FavoritesPresenter> {
  @SuppressWarnings("unchecked")
  @Override public FavoritesPresenter createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so resolution happens wherever the caller's scope
    // sits in its hierarchy.
    scope = getTargetScope(scope);
    FavoritesInteractor interactor = (FavoritesInteractor) scope.getInstance(FavoritesInteractor.class);
    // FavoritesFragment__MemberInjector also resolves FavoritesViewModel by class. The presenter
    // and fragment hold one shared instance only if that binding is scoped and both lookups use
    // the same scope.
    FavoritesViewModel viewModel = (FavoritesViewModel) scope.getInstance(FavoritesViewModel.class);
    OnlineActionDelegate onlineActionDelegate = (OnlineActionDelegate) scope.getInstance(OnlineActionDelegate.class);
    // The user profile reaches the constructor as userEntry; the same UserProfileEntry type also
    // feeds ChromaWeekReplanCongratsTextFetcher.
    UserProfileEntry userEntry = (UserProfileEntry) scope.getInstance(UserProfileEntry.class);
    ConnectionInteractor connectionInteractor = (ConnectionInteractor) scope.getInstance(ConnectionInteractor.class);
    GlobalUserStateDelegate userStateDelegate = (GlobalUserStateDelegate) scope.getInstance(GlobalUserStateDelegate.class);
    SchedulersWrapper schedulers = (SchedulersWrapper) scope.getInstance(SchedulersWrapper.class);
    ArticlesOpinionsRouter articlesOpinionsRouter = (ArticlesOpinionsRouter) scope.getInstance(ArticlesOpinionsRouter.class);
    CoachingCatalogNavigationDelegate coachingCatalogNavigationDelegate = (CoachingCatalogNavigationDelegate) scope.getInstance(CoachingCatalogNavigationDelegate.class);
    AnalyticsInteractor analyticsInteractor = (AnalyticsInteractor) scope.getInstance(AnalyticsInteractor.class);
    ChromaController chromaController = (ChromaController) scope.getInstance(ChromaController.class);
    ErrorPresentationHandler errorPresentationHandler = (ErrorPresentationHandler) scope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = (NavigationManager) scope.getInstance(NavigationManager.class);
    ActivityStateManager stateManager = (ActivityStateManager) scope.getInstance(ActivityStateManager.class);
    // The argument order must match the FavoritesPresenter constructor's parameters, so a new
    // dependency needs both a lookup above and an argument here.
    return new FavoritesPresenter(interactor, viewModel, onlineActionDelegate, userEntry, connectionInteractor, userStateDelegate, schedulers, articlesOpinionsRouter, coachingCatalogNavigationDelegate, analyticsInteractor, chromaController, errorPresentationHandler, navigationManager, stateManager);
  }

  /**
   * Returning the argument unchanged means FavoritesPresenter is not tied to any particular scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
