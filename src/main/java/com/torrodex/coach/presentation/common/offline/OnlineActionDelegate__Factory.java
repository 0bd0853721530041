/*
 * Builds an OnlineActionDelegate for Toothpick by fetching a GlobalUserStateDelegate and a
 * SchedulersWrapper from the given scope and passing them to the constructor. The annotation flags
 * are all false and getTargetScope returns its argument, so every call constructs a new delegate
 * in the caller's scope.
 */
package com.torrodex.coach.presentation.common.offline;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class OnlineActionDelegate__Factory implements Factory<OnlineActionDelegate> {
  @Override
  public OnlineActionDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The delegate is itself fetched through the scope, so its own dependencies are resolved in
    // that scope before this constructor runs.
    GlobalUserStateDelegate globalUserStateDelegate = targetScope.getInstance(GlobalUserStateDelegate.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    return new OnlineActionDelegate(
        globalUserStateDelegate
        , schedulersWrapper
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
