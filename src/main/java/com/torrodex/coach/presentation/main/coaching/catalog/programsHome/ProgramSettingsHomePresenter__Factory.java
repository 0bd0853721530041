/*
 * Constructs a ProgramSettingsHomePresenter by asking the requesting scope for eleven
 * dependencies, one getInstance call each, and passing them to the constructor in the same order.
 * The view model it receives is the same type the fragment's member injector requests, so
 * presenter and fragment can be linked through the scope. Every annotation flag reports false, so
 * Toothpick neither scopes nor caches the presenter.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programsHome;

import com.torrodex.coach.domain.coaching.CoachingBundleParameters;
import com.torrodex.coach.domain.coaching.CoachingBundleProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor;
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor;
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ProgramSettingsHomePresenter__Factory implements Factory<ProgramSettingsHomePresenter> {
  @Override
  public ProgramSettingsHomePresenter createInstance(Scope scope) {
    Scope toothpickRegistryTargetScope = getTargetScope(scope);
    ProgramSettingsHomeViewModel viewModel = toothpickRegistryTargetScope.getInstance(ProgramSettingsHomeViewModel.class);
    // ProgramHomeMode is requested like any service. The scope or one of its ancestors must supply
    // it, or Toothpick must be able to build it; otherwise getInstance throws and the presenter is
    // never created.
    ProgramHomeMode mode = toothpickRegistryTargetScope.getInstance(ProgramHomeMode.class);
    PersonalizedDataInteractor personalizedDataInteractor = toothpickRegistryTargetScope.getInstance(PersonalizedDataInteractor.class);
    ProgramPlanInteractor programPlanInteractor = toothpickRegistryTargetScope.getInstance(ProgramPlanInteractor.class);
    SchedulersWrapper schedulersWrapper = toothpickRegistryTargetScope.getInstance(SchedulersWrapper.class);
    CoachingCatalogNavigationDelegate catalogNavigationDelegate = toothpickRegistryTargetScope.getInstance(CoachingCatalogNavigationDelegate.class);
    CoachingBundleProvider coachingBundleProvider = toothpickRegistryTargetScope.getInstance(CoachingBundleProvider.class);
    // CoachingBundleProvider and CoachingBundleParameters are requested separately, so each needs
    // its own binding in this scope chain.
    CoachingBundleParameters coachingBundleParameters = toothpickRegistryTargetScope.getInstance(CoachingBundleParameters.class);
    ErrorPresentationHandler errorPresentationHandler = toothpickRegistryTargetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = toothpickRegistryTargetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = toothpickRegistryTargetScope.getInstance(ActivityStateManager.class);
    // The eleven arguments follow the constructor's parameter order. Adding a constructor
    // parameter means adding a matching getInstance call above.
    return new ProgramSettingsHomePresenter(viewModel, mode, personalizedDataInteractor, programPlanInteractor, schedulersWrapper, catalogNavigationDelegate, coachingBundleProvider, coachingBundleParameters, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
