/*
 * Builds DebugLogFragment objects for Toothpick: createInstance calls the no-argument constructor
 * and then lets a member injector set the fragment's injected fields from the scope. Each flag
 * method returns false, so the factory requests no scope binding and no singleton or releasable
 * handling.
 */
package com.torrodex.coach.presentation.debug.log;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugLogFragment__Factory implements Factory   <com.torrodex.coach.presentation.debug.log.DebugLogFragment> {
  /**
   * The member injector is created once per factory and shared by every createInstance call.
   */
  private MemberInjector<com.torrodex.coach.presentation.debug.log.DebugLogFragment> memberInjector =
      new com.torrodex.coach.presentation.debug.log.DebugLogFragment__MemberInjector();

  @Override public com.torrodex.coach.presentation.debug.log.DebugLogFragment createInstance(Scope scope) {
    // The scope is returned unchanged here, so fields come from the caller's scope and its
    // parents.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.debug.log.DebugLogFragment debugLogFragment = new com.torrodex.coach.presentation.debug.log.DebugLogFragment();
    // The fragment is only returned after injection completes.
    memberInjector.inject(debugLogFragment, targetScope);
    return debugLogFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
