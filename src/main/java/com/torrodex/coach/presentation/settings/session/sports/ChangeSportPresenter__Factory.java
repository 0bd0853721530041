/*
 * Builds a ChangeSportPresenter by looking up its five constructor dependencies in the supplied
 * Toothpick scope and passing them to the constructor in order. Unlike the orientation,
 * screen-lock and style presenters, this presenter takes no SchedulersWrapper. All annotation
 * flags are false and getTargetScope returns the scope it receives, so the presenter is neither
 * scoped nor held as a singleton.
 */
package com.torrodex.coach.presentation.settings.session.sports;

import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ChangeSportPresenter__Factory implements Factory<ChangeSportPresenter> {

  @Override
  public ChangeSportPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // ChangeSportFragment's injector asks for the same ChangeSportViewModel type. Whether both
    // receive one object depends on how the scope binds that type.
    ChangeSportViewModel changeSportViewModel = targetScope.getInstance(ChangeSportViewModel.class);
    SelectedSportProvider selectedSportProvider = targetScope.getInstance(SelectedSportProvider.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    return new ChangeSportPresenter(changeSportViewModel, selectedSportProvider, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
