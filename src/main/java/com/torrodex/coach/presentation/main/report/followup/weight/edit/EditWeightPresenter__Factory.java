/*
 * Builds an EditWeightPresenter by resolving twelve constructor arguments from a Toothpick scope
 * and passing them in parameter order. Unlike the other presenters in this package tree, it also
 * pulls an EditWeightArguments object from the scope, so that object must be bound before the
 * presenter is requested. The EditWeightViewModel it resolves is the type
 * EditWeightFragment__MemberInjector gives the fragment. The annotation queries all answer false.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit;

import com.torrodex.coach.domain.boundaries.ScaleBannerSaver;
import com.torrodex.coach.domain.entities.weight.EditWeightInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.main.report.followup.weight.edit.model.EditWeightArguments;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class EditWeightPresenter__Factory implements Factory<EditWeightPresenter> {
  @Override
  public EditWeightPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The edit arguments are looked up by type like any other dependency, so the scope must
    // already hold a binding for EditWeightArguments when this runs.
    EditWeightArguments editWeightArguments = scope.getInstance(EditWeightArguments.class);
    // The fragment receives the same type from its injector, so both share an instance only if the
    // scope binds one.
    EditWeightViewModel editWeightViewModel = scope.getInstance(EditWeightViewModel.class);
    EditWeightInteractor editWeightInteractor = scope.getInstance(EditWeightInteractor.class);
    ScaleBannerSaver scaleBannerSaver = scope.getInstance(ScaleBannerSaver.class);
    SchedulersWrapper schedulersWrapper = scope.getInstance(SchedulersWrapper.class);
    ChromaController chromaController = scope.getInstance(ChromaController.class);
    OnlineActionDelegate onlineActionDelegate = scope.getInstance(OnlineActionDelegate.class);
    AnalyticsInteractor analyticsInteractor = scope.getInstance(AnalyticsInteractor.class);
    TabHostRouterProvider tabHostRouterProvider = scope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorPresentationHandler = scope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = scope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = scope.getInstance(ActivityStateManager.class);
    // Values must follow the constructor's parameter order; each has a distinct type, so a wrong
    // order fails to compile.
    return new EditWeightPresenter(editWeightArguments, editWeightViewModel, editWeightInteractor, scaleBannerSaver, schedulersWrapper, chromaController, onlineActionDelegate, analyticsInteractor, tabHostRouterProvider, errorPresentationHandler, navigationManager, activityStateManager);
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
