/*
 * Assembles a MainPresenter from eighteen dependencies, each looked up by class alone in the scope
 * given to createInstance and passed positionally to the constructor. They mix domain-package
 * interactors (user account, user state, picture feature, do-not-disturb, delayed actions), the
 * build configuration and the single-activity provider with presentation helpers. Those helpers
 * include the state provider, the toolbar actions, the popup and chroma controllers and the view
 * model. The last three arguments, the error handler, the navigation manager and the activity
 * state manager, are the same trio the landscape and fullscreen video presenters receive. All flag
 * methods return false.
 */
package com.torrodex.coach.presentation.main;

import com.torrodex.coach.domain.action.DelayedActionInteractor;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.BatchDoNotDisturbInteractor;
import com.torrodex.coach.domain.interactors.PictureFeatureInteractor;
import com.torrodex.coach.domain.interactors.UserAccountInteractor;
import com.torrodex.coach.domain.user.UserStateInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;
import com.torrodex.coach.presentation.common.popup.PopupController;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;
import com.torrodex.coach.presentation.settings.help.DCZendeskController;

import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MainPresenter__Factory implements toothpick.Factory<com.torrodex.coach.presentation.main.MainPresenter> {

  @Override
  public com.torrodex.coach.presentation.main.MainPresenter createInstance(Scope scope) {
    // Every lookup runs before the constructor call, so if any of them throws, no MainPresenter is
    // created.
    Scope targetScope = getTargetScope(scope);
    ChromaController chromaController = targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    GlobalUserStateDelegate globalUserStateDelegate = targetScope.getInstance(com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate.class);
    SingleActivityProvider activityProvider = targetScope.getInstance(com.torrodex.coach.domain.boundaries.SingleActivityProvider.class);
    MainStateProvider stateProvider = targetScope.getInstance(com.torrodex.coach.presentation.main.MainStateProvider.class);
    SumUpToolbarActionsProvider toolbarActionsProvider = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider.class);
    // MainViewModel is requested here separately from MainActivity__MemberInjector; presenter and
    // activity share one view model only if the scope binds MainViewModel to a single instance.
    MainViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.main.MainViewModel.class);
    SchedulersWrapper schedulers = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    UserAccountInteractor accountInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.UserAccountInteractor.class);
    UserStateInteractor userState = targetScope.getInstance(com.torrodex.coach.domain.user.UserStateInteractor.class);
    PopupController popupController = targetScope.getInstance(com.torrodex.coach.presentation.common.popup.PopupController.class);
    PictureFeatureInteractor pictureFeatureInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.PictureFeatureInteractor.class);
    BatchDoNotDisturbInteractor dndInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.BatchDoNotDisturbInteractor.class);
    BuildConfiguration buildConfiguration = targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
    DCZendeskController dcZendeskController = targetScope.getInstance(com.torrodex.coach.presentation.settings.help.DCZendeskController.class);
    DelayedActionInteractor delayedActionInteractor = targetScope.getInstance(com.torrodex.coach.domain.action.DelayedActionInteractor.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);

    // Arguments follow the order in which they were fetched. Adding, removing or reordering a
    // MainPresenter constructor parameter means editing both the lookups above and this list.
    MainPresenter mainPresenter = new com.torrodex.coach.presentation.main.MainPresenter(
      chromaController, globalUserStateDelegate, activityProvider, stateProvider, toolbarActionsProvider, viewModel, schedulers, accountInteractor, userState, popupController, pictureFeatureInteractor, dndInteractor, buildConfiguration, dcZendeskController, delayedActionInteractor, errorPresentationHandler, navigationManager, activityStateManager
    );
    return mainPresenter;
  }

  /**
   * Returning the incoming scope unchanged means all eighteen lookups resolve against the scope
   * that asked for the presenter.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
