/*
 * Creates WeightPresenter through constructor injection. createInstance pulls eight collaborators
 * from the target scope, one getInstance call each, and passes them straight to the constructor,
 * with no member injection afterwards. All annotation flags return false, so the factory requests
 * no scoping or caching.
 */
package com.torrodex.coach.presentation.authorization.size.weight;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.onboarding.OnboardingInteractor;
import com.torrodex.coach.domain.onboarding.measures.OnboardingWeightInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class WeightPresenter__Factory implements Factory<WeightPresenter> {
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public WeightPresenter createInstance(Scope scope) {
    // getTargetScope returns the argument unchanged, so the lookups below resolve in the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    L10n l10n = targetScope.getInstance(L10n.class);
    // The fragment's injector resolves this same type. Whether the presenter and fragment share
    // one view model instance depends on how the scope binds WeightViewModel.
    WeightViewModel weightViewModel = targetScope.getInstance(WeightViewModel.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    OnboardingInteractor onboardingInteractor = targetScope.getInstance(OnboardingInteractor.class);
    OnboardingWeightInteractor onboardingWeightInteractor = targetScope.getInstance(OnboardingWeightInteractor.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Arguments are passed by position in the WeightPresenter constructor's order, so any change
    // to that signature must be mirrored here.
    return new WeightPresenter(l10n, weightViewModel, schedulersWrapper, onboardingInteractor, onboardingWeightInteractor, errorPresentationHandler, navigationManager, activityStateManager);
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
