/*
 * Constructs AgreementsPresenter by resolving its nine constructor arguments by class from the
 * given scope, which getTargetScope returns as is, and injects no fields afterwards. It reads
 * AgreementsViewModel from that scope just as AgreementsFragment__MemberInjector does, so the
 * fragment and the presenter reach the same view model whenever the scope binds a single instance.
 */
package com.torrodex.coach.presentation.authorization.agreements;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.onboarding.OnboardingInteractor;
import com.torrodex.coach.domain.onboarding.agreements.AgreementsInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class AgreementsPresenter__Factory implements Factory<AgreementsPresenter> {

  @Override
  public AgreementsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run in constructor order, and any lookup that throws aborts createInstance before
    // the presenter is constructed.
    AgreementsViewModel viewModel = targetScope.getInstance(AgreementsViewModel.class);
    OnlineActionDelegate onlineActionDelegate = targetScope.getInstance(OnlineActionDelegate.class);
    AgreementsInteractor agreementsInteractor = targetScope.getInstance(AgreementsInteractor.class);
    OnboardingInteractor onboardingInteractor = targetScope.getInstance(OnboardingInteractor.class);
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    // The argument order must match AgreementsPresenter's constructor, ending with
    // NavigationManager and ActivityStateManager resolved inline.
    return new AgreementsPresenter(viewModel, onlineActionDelegate, agreementsInteractor, onboardingInteractor, chromaController, schedulersWrapper, errorPresentationHandler, targetScope.getInstance(NavigationManager.class), targetScope.getInstance(ActivityStateManager.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags are false for AgreementsPresenter.
   */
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
