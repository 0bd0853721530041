/*
 * Constructs a FollowUpHistoryController from six dependencies resolved in a Toothpick scope: a
 * FollowUpHistoryLoader, statistics and user-state interactors, localisation, error handling and
 * schedulers. If the loader is built through FollowUpHistoryLoader__Factory, it draws its
 * interactor and schedulers from the same scope. Each call returns a new controller, and every
 * annotation flag is false.
 */
package com.torrodex.coach.presentation.main.report.followup.controller;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.FollowUpStatisticsInteractor;
import com.torrodex.coach.domain.user.UserStateInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.resources.L10n;

import toothpick.Factory;
import toothpick.Scope;

public final class FollowUpHistoryController__Factory implements Factory<FollowUpHistoryController> {
  @Override
  public FollowUpHistoryController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The loader is resolved first. If the scope has to build it, the loader's own dependencies
    // are looked up before the other five.
    FollowUpHistoryLoader loader = targetScope.getInstance(FollowUpHistoryLoader.class);
    FollowUpStatisticsInteractor followUpStatisticsInteractor = targetScope.getInstance(FollowUpStatisticsInteractor.class);
    UserStateInteractor userStateInteractor = targetScope.getInstance(UserStateInteractor.class);
    L10n l10n = targetScope.getInstance(L10n.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    // SchedulersWrapper is requested here and also by the loader, so both use one instance
    // whenever the scope returns the same object.
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    // Argument order follows the FollowUpHistoryController constructor. The six types are
    // distinct, so a reordering is a compile error.
    return new FollowUpHistoryController(loader, followUpStatisticsInteractor, userStateInteractor, l10n, errorPresentationHandler, schedulers);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
