/*
 * Creates DeveloperDebugActivity instances for Toothpick. Each createInstance call constructs a
 * new activity with its no-argument constructor, then fills its injected fields through
 * DeveloperDebugActivity__MemberInjector using the given scope. The target scope is the caller's
 * own, and the factory reports no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.presentation.debug;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Factory of DeveloperDebugActivity
public final class DeveloperDebugActivity__Factory implements Factory<DeveloperDebugActivity> {
  /**
   * One injector instance is reused across every createInstance call.
   */
  private MemberInjector<DeveloperDebugActivity> memberInjector = new DeveloperDebugActivity__MemberInjector();
  
  @Override
  public DeveloperDebugActivity createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so dependencies come from whichever scope
    // asked for the activity.
    scope = getTargetScope(scope);
    DeveloperDebugActivity developerDebugActivity = new DeveloperDebugActivity();
    memberInjector.inject(developerDebugActivity, scope);
    return developerDebugActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
