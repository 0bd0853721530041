/*
 * Creates PlanWeekFragment instances for Toothpick. The fragment is built with its no-argument
 * constructor, and PlanWeekFragment__MemberInjector then fills its fields from the caller's scope.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PlanWeekFragment__Factory implements Factory<PlanWeekFragment> {
  /**
   * One injector is created with the factory and reused for every fragment it produces.
   */
  private MemberInjector<PlanWeekFragment> memberInjector = new PlanWeekFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public PlanWeekFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    PlanWeekFragment planWeekFragment = new PlanWeekFragment();
    // Field injection has to follow construction because the fragment takes no constructor
    // arguments.
    memberInjector.inject(planWeekFragment, scope);
    return planWeekFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
