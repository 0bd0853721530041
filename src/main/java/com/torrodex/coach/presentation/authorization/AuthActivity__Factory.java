/*
 * Builds AuthActivity instances for Toothpick: createInstance calls the no-argument constructor,
 * then hands the object to AuthActivity__MemberInjector to fill its injected fields from the scope
 * it was asked with, since getTargetScope returns that scope unchanged.
 */
package com.torrodex.coach.presentation.authorization;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthActivity__Factory implements Factory<AuthActivity> {
  /**
   * One injector is held per factory and reused for every activity it creates.
   */
  private MemberInjector<AuthActivity> memberInjector = new AuthActivity__MemberInjector();

  @Override
  public AuthActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthActivity authActivity = new AuthActivity();
    memberInjector.inject(authActivity, targetScope);
    return authActivity;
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
