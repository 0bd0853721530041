/*
 * Creates a SessionSettingListPresenter for Toothpick by resolving seven dependencies from the
 * caller's scope: its view model, the session arguments, a SessionSettingsValueFactory,
 * DCPreferredSensor and three presentation services. No annotation flag is set, so each request
 * gets a new presenter that Toothpick neither caches nor releases.
 */
package com.torrodex.coach.presentation.settings.session.home;

import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;
import com.torrodex.coach.presentation.settings.session.SessionSettingsArguments;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("hiding")
public final class SessionSettingListPresenter__Factory implements Factory<SessionSettingListPresenter> {
  @Override
  public SessionSettingListPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);

    // SessionSettingsValueFactory is resolved here as well, so unless the scope binds it
    // otherwise, each presenter gets its own value factory, built by that class's factory with ten
    // dependencies of its own.
    return new SessionSettingListPresenter(
        scope.getInstance(SessionSettingListViewModel.class),
        scope.getInstance(SessionSettingsArguments.class),
        scope.getInstance(SessionSettingsValueFactory.class),
        scope.getInstance(DCPreferredSensor.class),
        scope.getInstance(ErrorPresentationHandler.class),
        scope.getInstance(NavigationManager.class),
        scope.getInstance(ActivityStateManager.class));
  }

  /**
   * This module does not have a scope annotation: this implies that a particular instance will be
   * created for each caller. Thus no need to support scope reopening, return the scope as is.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // With false here, Toothpick does not bind the presenter to one scope, so the arguments and
    // view model come from whichever scope makes the request.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
