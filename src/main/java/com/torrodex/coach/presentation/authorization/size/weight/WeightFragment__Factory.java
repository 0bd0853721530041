/*
 * Builds WeightFragment objects for Toothpick. createInstance calls the no-argument constructor
 * and then runs a WeightFragment__MemberInjector against the given scope to fill its fields. Each
 * annotation query returns false, so no scope or singleton behaviour is declared here.
 */
package com.torrodex.coach.presentation.authorization.size.weight;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class WeightFragment__Factory
    implements Factory<WeightFragment> {
  private MemberInjector<WeightFragment> memberInjector =
      new WeightFragment__MemberInjector();

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public WeightFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WeightFragment weightFragment = new WeightFragment();
    // Injection happens before returning, so callers never see the fragment without its fields
    // set.
    memberInjector.inject(weightFragment, targetScope);
    return weightFragment;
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
