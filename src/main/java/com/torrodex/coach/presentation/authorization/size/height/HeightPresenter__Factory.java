/*
 * Creates HeightPresenter through constructor injection. createInstance fetches eight
 * collaborators from the target scope with one getInstance call each and passes them directly to
 * the constructor, with no member injection afterwards. Every annotation method returns false, so
 * the factory itself asks for no scoping or caching.
 */
package com.torrodex.coach.presentation.authorization.size.height;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.onboarding.OnboardingInteractor;
import com.torrodex.coach.domain.onboarding.measures.OnboardingHeightInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class HeightPresenter__Factory
    implements Factory<HeightPresenter> {
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public HeightPresenter createInstance(Scope scope) {
    // The target scope is the caller's own scope, because getTargetScope returns its argument
    // unchanged.
    Scope targetScope = getTargetScope(scope);
    L10n l10n = targetScope.getInstance(L10n.class);
    // The fragment's injector resolves this same type from its scope. Sharing one view model
    // instance therefore depends on the scope's binding for HeightViewModel.
    HeightViewModel heightViewModel = targetScope.getInstance(HeightViewModel.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    OnboardingInteractor onboardingInteractor = targetScope.getInstance(OnboardingInteractor.class);
    OnboardingHeightInteractor onboardingHeightInteractor = targetScope.getInstance(OnboardingHeightInteractor.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Argument order must match the HeightPresenter constructor's parameter list, so changes to
    // that signature need matching edits here.
    return new HeightPresenter(l10n, heightViewModel, schedulersWrapper, onboardingInteractor, onboardingHeightInteractor, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
}
