/*
 * Builds a PersonalizedSessionWarmUpValuePresenter by resolving seven dependencies from the scope
 * and passing them to its constructor. Lookups go through getTargetScope, which returns the given
 * scope unchanged. Every annotation flag is false, and each call creates a new presenter.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup;

import com.torrodex.coach.domain.boundaries.PersonalizedSessionEditorInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PersonalizedSessionWarmUpValuePresenter__Factory implements Factory<PersonalizedSessionWarmUpValuePresenter> {
  @Override
  public PersonalizedSessionWarmUpValuePresenter createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    PersonalizedSessionEditorInteractor interactor = targetScope.getInstance(PersonalizedSessionEditorInteractor.class);
    // The editor key is a plain String, so it is found by the binding name "editor key" rather
    // than by type alone. The scope must hold a String bound under exactly that name, and renaming
    // either side breaks the lookup.
    String editorKey = targetScope.getInstance(String.class, "editor key");
    PersonalizedSessionWarmUpViewModel viewModel = targetScope.getInstance(PersonalizedSessionWarmUpViewModel.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // The argument order must match the constructor's parameter order, which starts with the
    // interactor, the key and then the view model. If any lookup above throws, no presenter is
    // built.
    return new PersonalizedSessionWarmUpValuePresenter(interactor, editorKey, viewModel, schedulers, errorPresentationHandler, navigationManager, activityStateManager);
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
