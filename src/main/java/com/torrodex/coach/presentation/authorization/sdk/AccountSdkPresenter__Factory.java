/*
 * Creates AccountSdkPresenter through constructor injection. createInstance makes one getInstance
 * call on the target scope for each of eleven collaborators and passes them all to the
 * constructor. No member injector runs afterwards, so the presenter gets everything through its
 * constructor. Each annotation flag returns false, so nothing here asks Toothpick to scope or
 * cache the result.
 */
package com.torrodex.coach.presentation.authorization.sdk;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.UserAccountInteractor;
import com.torrodex.coach.domain.onboarding.OnboardingInteractor;
import com.torrodex.coach.domain.user.UserStateInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;
import com.torrodex.coach.presentation.settings.help.DCZendeskController;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountSdkPresenter__Factory
    implements Factory<AccountSdkPresenter> {
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public AccountSdkPresenter createInstance(Scope scope) {
    // getTargetScope hands back the argument unchanged, so every lookup below resolves against the
    // caller's scope and whatever that scope reaches through Toothpick's parent chain.
    Scope targetScope = getTargetScope(scope);
    UserStateInteractor userStateInteractor = targetScope.getInstance(UserStateInteractor.class);
    OnboardingInteractor onboardingInteractor = targetScope.getInstance(OnboardingInteractor.class);
    UserAccountInteractor userAccountInteractor = targetScope.getInstance(UserAccountInteractor.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    // This lookup uses the same scope and type that AccountSdkFragment__MemberInjector uses for
    // the fragment's viewModel. Whether presenter and fragment get one shared object depends on
    // how that scope binds AccountSdkViewModel.
    AccountSdkViewModel accountSdkViewModel = targetScope.getInstance(AccountSdkViewModel.class);
    DCZendeskController dCZendeskController = targetScope.getInstance(DCZendeskController.class);
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // The arguments are positional and must follow the order of the AccountSdkPresenter
    // constructor's parameters. If a parameter is added or reordered, this call and the lookups
    // above must change with it.
    return new AccountSdkPresenter(userStateInteractor, onboardingInteractor, userAccountInteractor, analyticsInteractor, schedulersWrapper, accountSdkViewModel, dCZendeskController, chromaController, errorPresentationHandler, navigationManager, activityStateManager);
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
