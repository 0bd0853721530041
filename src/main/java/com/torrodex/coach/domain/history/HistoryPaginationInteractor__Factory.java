/*
 * Supplies HistoryPaginationInteractor instances to Toothpick. createInstance looks up the history
 * gateway, the user state interactor and the error classifier in the target scope. It then passes
 * them to the constructor in that parameter order. Because every flag returns false, each call
 * builds a new interactor with its own pagination state and state-change subject.
 */
package com.torrodex.coach.domain.history;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.HistoryGatewayApi;
import com.torrodex.coach.domain.user.UserStateInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class HistoryPaginationInteractor__Factory implements Factory<HistoryPaginationInteractor> {

  @Override
  public HistoryPaginationInteractor createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so all three lookups use the caller's scope.
    Scope targetScope = getTargetScope(scope);
    HistoryGatewayApi activityRepository = (HistoryGatewayApi) targetScope.getInstance(HistoryGatewayApi.class);
    UserStateInteractor userStateInteractor = (UserStateInteractor) targetScope.getInstance(UserStateInteractor.class);
    ErrorClassifierApi errorClassifierApi = (ErrorClassifierApi) targetScope.getInstance(ErrorClassifierApi.class);
    // The constructor does not store errorClassifierApi directly but wraps it in a new
    // ErrorHandlingHelper.
    return new HistoryPaginationInteractor(activityRepository, userStateInteractor, errorClassifierApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags report false, so the scope does not keep this instance as a singleton or scoped
   * object.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
