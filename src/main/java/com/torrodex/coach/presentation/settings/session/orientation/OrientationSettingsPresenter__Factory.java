/*
 * Builds an OrientationSettingsPresenter through constructor injection. createInstance resolves
 * each of the seven constructor dependencies from the scope, in the order the constructor takes
 * them, and passes them straight in. Unlike the fragment factories, it uses no member injector,
 * since every dependency arrives through the constructor. Every annotation flag is false and
 * getTargetScope returns its argument, so the presenter is neither bound to a scope nor kept as a
 * singleton.
 */
package com.torrodex.coach.presentation.settings.session.orientation;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.ScreenOrientationStateInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class OrientationSettingsPresenter__Factory implements Factory<OrientationSettingsPresenter> {

  @Override
  public OrientationSettingsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookups follow the constructor's parameter order. Adding or reordering a parameter means
    // changing both these lookups and the constructor call below.
    ScreenOrientationStateInteractor screenOrientationStateInteractor = targetScope.getInstance(ScreenOrientationStateInteractor.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    // OrientationSettingFragment's injector asks the scope for this same view-model type. The
    // fragment and the presenter share one object only if the scope binds
    // OrientationSettingsViewModel as a single instance.
    OrientationSettingsViewModel orientationSettingsViewModel = targetScope.getInstance(OrientationSettingsViewModel.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    return new OrientationSettingsPresenter(screenOrientationStateInteractor, analyticsInteractor, orientationSettingsViewModel, schedulersWrapper, errorPresentationHandler, navigationManager, activityStateManager);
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
