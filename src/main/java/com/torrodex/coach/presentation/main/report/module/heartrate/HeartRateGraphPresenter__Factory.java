/*
 * Creates a HeartRateGraphPresenter for Toothpick by resolving eight collaborators from the
 * requesting scope and passing them to its constructor. These are an activity provider, an
 * activity id string, the graph view model, scheduler, crash-report and error-handling helpers,
 * navigation, and activity state. The view model type is the same one the fragment's injector asks
 * for. Presenter and fragment therefore share one object only when the scope binds that type to a
 * single instance.
 */
package com.torrodex.coach.presentation.main.report.module.heartrate;

import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class HeartRateGraphPresenter__Factory implements Factory<HeartRateGraphPresenter> {
  @Override
  public HeartRateGraphPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SingleActivityProvider singleActivityProvider = (SingleActivityProvider) targetScope.getInstance(SingleActivityProvider.class);
    // A named lookup: the String is bound under the qualifier's full name, so a plain String.class
    // lookup would not find it. If the scope binds no such name, this throws.
    String activityId = (String) targetScope.getInstance(String.class, "com.torrodex.coach.domain.di.qualifier.ActivityId");
    HeartRateGraphViewModel viewModel = (HeartRateGraphViewModel) targetScope.getInstance(HeartRateGraphViewModel.class);
    SchedulersWrapper schedulers = (SchedulersWrapper) targetScope.getInstance(SchedulersWrapper.class);
    CrashReportGatewayApi crashReportGateway = (CrashReportGatewayApi) targetScope.getInstance(CrashReportGatewayApi.class);
    ErrorPresentationHandler errorPresentationHandler = (ErrorPresentationHandler) targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = (NavigationManager) targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = (ActivityStateManager) targetScope.getInstance(ActivityStateManager.class);
    // The argument order matches the constructor's parameters. Several are interfaces or wrappers,
    // so swapping two of the same type would still compile and would pass the wrong object.
    return new HeartRateGraphPresenter(singleActivityProvider, activityId, viewModel, schedulers, crashReportGateway, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
