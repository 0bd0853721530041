package com.torrodex.coach.presentation.main.report.followup.weight;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates a new MyWeightFragment with its no-argument constructor, then hands it to
 * MyWeightFragment__MemberInjector so its fields are filled from the given Toothpick scope.
 */
public final class MyWeightFragment__Factory implements Factory<MyWeightFragment> {
  /**
   * A single injector instance serves every fragment this factory builds.
   */
  private MemberInjector<MyWeightFragment> memberInjector = new MyWeightFragment__MemberInjector();

  public MyWeightFragment createInstance(Scope scope) {
    // The caller's scope is used as is, because getTargetScope returns its argument.
    scope = getTargetScope(scope);
    MyWeightFragment instance = new MyWeightFragment();
    memberInjector.inject(instance, scope);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation query answers false, so this fragment has no singleton, scope or releasable
   * marking.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
