/*
 * Builds a PersonalizedSessionHomePresenter by resolving nine dependencies from the scope, each
 * looked up by class alone with no binding name, and passing them to the constructor.
 * getTargetScope returns its argument, so resolution starts in the caller's scope. All annotation
 * flags are false, and each call builds a new presenter.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.home;

import com.torrodex.coach.domain.gateways.PersonalizedSessionGateway;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PersonalizedSessionHomePresenter__Factory implements Factory<PersonalizedSessionHomePresenter> {
  @Override
  public PersonalizedSessionHomePresenter createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    PersonalizedSessionGateway personalizedSessionGateway = targetScope.getInstance(PersonalizedSessionGateway.class);
    // The presenter and PersonalizedSessionHomeFragment both request a
    // PersonalizedSessionHomeViewModel from the scope. Whether they get the same object depends on
    // how that class is bound there.
    PersonalizedSessionHomeViewModel viewModel = targetScope.getInstance(PersonalizedSessionHomeViewModel.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    ArticlesOpinionsRouter articlesOpinionsRouter = targetScope.getInstance(ArticlesOpinionsRouter.class);
    L10n l10n = targetScope.getInstance(L10n.class);
    TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // All lookups finish before the constructor runs, so if any of them throws, no presenter
    // exists. The argument order must match the constructor's parameters.
    return new PersonalizedSessionHomePresenter(personalizedSessionGateway, viewModel, schedulers, articlesOpinionsRouter, l10n, tabHostRouterProvider, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
