/*
 * Builds an AuthPresenter entirely through its constructor, with no member injection step
 * afterwards. Each of the nine arguments is looked up by class in the scope handed to
 * createInstance, which getTargetScope passes through unchanged. The presenter's AuthViewModel
 * comes from the same scope that AuthActivity__MemberInjector reads, so the activity and the
 * presenter hold one shared object only as far as that scope's binding supplies one.
 */
package com.torrodex.coach.presentation.authorization;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.onboarding.OnboardingInteractor;
import com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepPublisher;
import com.torrodex.coach.domain.user.UserStateInteractor;
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPresenter__Factory implements Factory<AuthPresenter> {

  @Override
  public AuthPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserStateInteractor userStateInteractor = targetScope.getInstance(UserStateInteractor.class);
    AuthenticationMode mode = targetScope.getInstance(AuthenticationMode.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    AuthViewModel viewModel = targetScope.getInstance(AuthViewModel.class);
    AuthNextStepPublisher authNextStepPublisher = targetScope.getInstance(AuthNextStepPublisher.class);
    OnboardingInteractor onboardingInteractor = targetScope.getInstance(OnboardingInteractor.class);
    ErrorPresentationHandler errorHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    // NavigationManager and ActivityStateManager are resolved inline, after the seven locals
    // above, because Java evaluates arguments left to right; the argument order must match the
    // AuthPresenter constructor.
    return new AuthPresenter(userStateInteractor, mode, schedulers, viewModel, authNextStepPublisher, onboardingInteractor, errorHandler, targetScope.getInstance(NavigationManager.class), targetScope.getInstance(ActivityStateManager.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The five flags all report false, so no scope, singleton or releasable annotation is declared
   * on AuthPresenter.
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
