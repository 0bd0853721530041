/*
 * Builds HeightFragment objects for Toothpick. createInstance calls the no-argument constructor
 * and then injects fields through a HeightFragment__MemberInjector using the scope it was given.
 * All annotation checks return false, so no scope or singleton binding is declared here.
 */
package com.torrodex.coach.presentation.authorization.size.height;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HeightFragment__Factory
    implements Factory<HeightFragment> {
  private MemberInjector<HeightFragment> memberInjector =
      new HeightFragment__MemberInjector();

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public HeightFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    HeightFragment heightFragment = new HeightFragment();
    // Fields are set before the fragment is returned, so callers get it fully injected.
    memberInjector.inject(heightFragment, targetScope);
    return heightFragment;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
