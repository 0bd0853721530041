/*
 * Builds a ScreenLockPresenter by resolving its six constructor dependencies from the given
 * Toothpick scope and passing them to the constructor in order. No member injection follows. Every
 * annotation flag returns false and getTargetScope returns its argument, so the presenter is
 * resolved in the caller's scope and is not cached as a singleton.
 */
package com.torrodex.coach.presentation.settings.session.screen_lock;

import com.torrodex.coach.domain.boundaries.ScreenLockStateProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenLockPresenter__Factory implements Factory<ScreenLockPresenter> {

  @Override
  public ScreenLockPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ScreenLockStateProvider screenLockStateProvider = targetScope.getInstance(ScreenLockStateProvider.class);
    // ScreenLockSettingFragment's injector also requests ScreenLockViewModel. The fragment and the
    // presenter see the same object only when the scope holds that type as a single instance.
    ScreenLockViewModel screenLockViewModel = targetScope.getInstance(ScreenLockViewModel.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    return new ScreenLockPresenter(screenLockStateProvider, screenLockViewModel, schedulersWrapper, errorPresentationHandler, navigationManager, activityStateManager);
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
