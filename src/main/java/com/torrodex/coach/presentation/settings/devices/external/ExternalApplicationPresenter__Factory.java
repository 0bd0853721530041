/*
 * Builds an ExternalApplicationPresenter for the Toothpick injector by constructor injection.
 * createInstance resolves seven dependencies from the caller's scope, used unchanged as the target
 * scope, and passes them to the constructor in parameter order. All five annotation flags report
 * false, so the presenter is not tied to a scope or marked for reuse.
 */
package com.torrodex.coach.presentation.settings.devices.external;

import android.content.Context;

import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ExternalApplicationPresenter__Factory implements Factory<ExternalApplicationPresenter> {
  @Override
  public ExternalApplicationPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context and DeviceType are looked up like every other dependency, so the scope must be able
    // to supply both before a presenter can be built. If any lookup fails, no presenter is made.
    Context context = targetScope.getInstance(Context.class);
    DeviceType deviceType = targetScope.getInstance(DeviceType.class);
    ExternalApplicationViewModel viewModel = targetScope.getInstance(ExternalApplicationViewModel.class);
    TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Argument order must match the constructor's parameter order, since the arguments are
    // positional.
    return new ExternalApplicationPresenter(context, deviceType, viewModel, tabHostRouterProvider, errorPresentationHandler, navigationManager, activityStateManager);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
