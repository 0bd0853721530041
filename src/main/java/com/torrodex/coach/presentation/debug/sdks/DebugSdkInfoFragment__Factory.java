/*
 * Builds DebugSdkInfoFragment objects for Toothpick: createInstance calls the no-argument
 * constructor and then uses a member injector to fill the fragment's injected fields from the
 * scope. Each flag method returns false, so the factory asks for no scope binding and no singleton
 * or releasable handling.
 */
package com.torrodex.coach.presentation.debug.sdks;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugSdkInfoFragment__Factory implements Factory   <com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment> {
  /**
   * The member injector is built once with the factory and reused for every fragment.
   */
  private MemberInjector<com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment> memberInjector =
      new com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment__MemberInjector();

  @Override public com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment createInstance(Scope scope) {
    // getTargetScope returns the same scope, so fields resolve from the caller's scope and its
    // parents.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment debugSdkInfoFragment = new com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment();
    // The fragment is returned only after its fields have been injected.
    memberInjector.inject(debugSdkInfoFragment, targetScope);
    return debugSdkInfoFragment;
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
