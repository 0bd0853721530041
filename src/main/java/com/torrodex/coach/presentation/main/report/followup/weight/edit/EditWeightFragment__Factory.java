/*
 * Creates a new EditWeightFragment through its no-argument constructor and fills its fields from
 * the given Toothpick scope using EditWeightFragment__MemberInjector.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class EditWeightFragment__Factory implements Factory<EditWeightFragment> {
  /**
   * This injector is created once with the factory and reused for each new fragment.
   */
  private MemberInjector<EditWeightFragment> memberInjector = new EditWeightFragment__MemberInjector();

  public EditWeightFragment createInstance(Scope scope) {
    // getTargetScope hands back its argument, so lookups stay in the caller's scope.
    scope = getTargetScope(scope);
    EditWeightFragment instance = new EditWeightFragment();
    memberInjector.inject(instance, scope);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All annotation queries answer false, so no singleton, scope or releasable marking applies to
   * the fragment.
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
