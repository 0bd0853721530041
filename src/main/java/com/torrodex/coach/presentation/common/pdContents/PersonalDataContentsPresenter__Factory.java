/*
 * Builds a PersonalDataContentsPresenter for Toothpick. createInstance resolves the view model,
 * tab host router provider, error handler, navigation manager and activity state manager from the
 * given scope, in that order, and passes them to the constructor. All annotation flags are false
 * and getTargetScope returns its argument, so every call makes a new presenter in the caller's
 * scope.
 */
package com.torrodex.coach.presentation.common.pdContents;

import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PersonalDataContentsPresenter__Factory implements Factory<PersonalDataContentsPresenter> {
  @Override
  public PersonalDataContentsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // PersonalDataContentsFragment__MemberInjector requests this same type. When both use one
    // scope that binds a single view model, the fragment and the presenter receive the same
    // object.
    PersonalDataContentsViewModel personalDataContentsViewModel = targetScope.getInstance(PersonalDataContentsViewModel.class);
    TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    return new PersonalDataContentsPresenter(
        personalDataContentsViewModel
        , tabHostRouterProvider
        , errorPresentationHandler
        , navigationManager
        , activityStateManager
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * With no singleton flag, the scope does not keep the presenter, so a later request gets a fresh
   * one.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
