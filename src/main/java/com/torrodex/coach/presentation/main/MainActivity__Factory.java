/*
 * Creates a MainActivity through its no-argument constructor and immediately runs
 * MainActivity__MemberInjector on it with the target scope, which is the scope passed in. The
 * instance is returned only after its fields are injected, and all flag methods return false.
 */
package com.torrodex.coach.presentation.main;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MainActivity__Factory implements toothpick.Factory<com.torrodex.coach.presentation.main.MainActivity> {

  /**
   * One member injector is made when the factory is built and reused for each activity it creates.
   */
  private MemberInjector<MainActivity> memberInjector = new MainActivity__MemberInjector();

  @Override
  public com.torrodex.coach.presentation.main.MainActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MainActivity mainActivity = new com.torrodex.coach.presentation.main.MainActivity();
    memberInjector.inject(mainActivity, targetScope);
    return mainActivity;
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
