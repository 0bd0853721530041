/*
 * Creates a ReportMapPresenter for Toothpick by resolving nine dependencies from the requesting
 * scope. Two of them are looked up by name rather than by type alone: the activity id String and a
 * fullscreen PrimitiveWrapper. The rest include activity and sum-up state providers, the map view
 * model, schedulers, error handling, navigation and activity state. As in the other presenter
 * factories, any unbound lookup throws before the constructor runs.
 */
package com.torrodex.coach.presentation.main.report.module.map;

import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.report.SumUpStateProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ReportMapPresenter__Factory implements Factory<ReportMapPresenter> {
  @Override
  public ReportMapPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The qualifier's full class name is used as the binding name. A module must bind a String
    // under exactly this name, otherwise resolution fails.
    String activityId = (String) targetScope.getInstance(String.class, "com.torrodex.coach.domain.di.qualifier.ActivityId");
    // The fullscreen flag comes wrapped in a PrimitiveWrapper under its own name, so binding a
    // different wrapper with another qualifier does not change this value.
    PrimitiveWrapper isFullscreen = (PrimitiveWrapper) targetScope.getInstance(PrimitiveWrapper.class, "com.torrodex.coach.domain.di.qualifier.MapFullscreen");
    SingleActivityProvider activityProvider = (SingleActivityProvider) targetScope.getInstance(SingleActivityProvider.class);
    SumUpStateProvider sumUpStateProvider = (SumUpStateProvider) targetScope.getInstance(SumUpStateProvider.class);
    ReportMapViewModel viewModel = (ReportMapViewModel) targetScope.getInstance(ReportMapViewModel.class);
    SchedulersWrapper schedulers = (SchedulersWrapper) targetScope.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorPresentationHandler = (ErrorPresentationHandler) targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = (NavigationManager) targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = (ActivityStateManager) targetScope.getInstance(ActivityStateManager.class);
    // The arguments follow the constructor's parameter order. activityId comes first here, unlike
    // in the heart-rate presenter, so each factory has to be kept in step with its own class's
    // constructor.
    return new ReportMapPresenter(activityId, isFullscreen, activityProvider, sumUpStateProvider, viewModel, schedulers, errorPresentationHandler, navigationManager, activityStateManager);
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
