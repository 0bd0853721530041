/*
 * Builds a MyWeightPresenter by resolving its fourteen collaborators from a Toothpick scope, one
 * getInstance call per type, and passing them to the constructor in declaration order. None of the
 * lookups uses a qualifier, so each argument is chosen by type alone. The MyWeightViewModel it
 * asks for is the same type MyWeightFragment__MemberInjector injects into the fragment, which is
 * the link between presenter and view. All annotation queries answer false, so the presenter
 * carries no scope, singleton or releasable marking.
 */
package com.torrodex.coach.presentation.main.report.followup.weight;

import com.torrodex.coach.domain.action.DelayedActionInteractor;
import com.torrodex.coach.domain.entities.weight.WeightInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.main.MainStateProvider;
import com.torrodex.coach.presentation.main.report.followup.weight.formatter.WeightPresentationInfoConverter;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class MyWeightPresenter__Factory implements Factory<MyWeightPresenter> {
  @Override
  public MyWeightPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The fragment's injector requests this same type, so presenter and fragment share one view
    // model only when the scope binds it as a single instance.
    MyWeightViewModel viewModel = scope.getInstance(MyWeightViewModel.class);
    WeightInteractor weightInteractor = scope.getInstance(WeightInteractor.class);
    SchedulersWrapper schedulersWrapper = scope.getInstance(SchedulersWrapper.class);
    // The converter and L10n are resolved by type only, so the scope needs exactly one unqualified
    // binding for each.
    WeightPresentationInfoConverter infoConverter = scope.getInstance(WeightPresentationInfoConverter.class);
    L10n l10n = scope.getInstance(L10n.class);
    MainStateProvider mainStateProvider = scope.getInstance(MainStateProvider.class);
    DelayedActionInteractor delayedActionInteractor = scope.getInstance(DelayedActionInteractor.class);
    OnlineActionDelegate onlineActionDelegate = scope.getInstance(OnlineActionDelegate.class);
    ChromaController chromaController = scope.getInstance(ChromaController.class);
    AnalyticsInteractor analyticsInteractor = scope.getInstance(AnalyticsInteractor.class);
    TabHostRouterProvider tabHostRouterProvider = scope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorPresentationHandler = scope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = scope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = scope.getInstance(ActivityStateManager.class);
    // Every parameter here has a distinct type, yet the values must still appear in the
    // constructor's exact order for the call to compile.
    return new MyWeightPresenter(viewModel, weightInteractor, schedulersWrapper, infoConverter, l10n, mainStateProvider, delayedActionInteractor, onlineActionDelegate, chromaController, analyticsInteractor, tabHostRouterProvider, errorPresentationHandler, navigationManager, activityStateManager);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
