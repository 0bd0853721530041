/*
 * Creates a FavoriteDelegate from four scope bindings: the scheduler wrapper, a favorites
 * interactor, a delayed-action interactor and a global user-state delegate. Each call to
 * createInstance resolves them afresh from the requesting scope and returns a new delegate, since
 * no singleton or scope flag is set.
 */
package com.torrodex.coach.presentation.common.delegates.toolbar;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FavoriteDelegate__Factory implements Factory<FavoriteDelegate> {
  public FavoriteDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param1 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper)targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.interactors.FavoritesInteractor param2 = (com.torrodex.coach.domain.interactors.FavoritesInteractor)targetScope.getInstance(com.torrodex.coach.domain.interactors.FavoritesInteractor.class);
    com.torrodex.coach.domain.action.DelayedActionInteractor param3 = (com.torrodex.coach.domain.action.DelayedActionInteractor)targetScope.getInstance(com.torrodex.coach.domain.action.DelayedActionInteractor.class);
    // The user-state delegate is resolved like the rest, so whether several favorite delegates
    // share it depends solely on how the scope binds it.
    com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate param4 = (com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate)targetScope.getInstance(com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate.class);
    return new FavoriteDelegate(param1, param2, param3, param4);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
}
