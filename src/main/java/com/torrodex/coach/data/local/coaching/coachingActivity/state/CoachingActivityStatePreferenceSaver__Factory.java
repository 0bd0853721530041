/*
 * Constructs a CoachingActivityStatePreferenceSaver from the android Context found in the scope
 * passed to createInstance. Every annotation query returns false, so Toothpick ties the saver to
 * no scope, and each request produces a new instance.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.state;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of CoachingActivityStatePreferenceSaver: builds it with its constructor's dependencies from the caller's scope.
 */
public final class CoachingActivityStatePreferenceSaver__Factory implements Factory<CoachingActivityStatePreferenceSaver> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public CoachingActivityStatePreferenceSaver createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The Context must already be bound in the scope or one of its parents; otherwise getInstance
    // throws before the saver exists.
    android.content.Context context = scope$$.getInstance(android.content.Context.class);
    return new CoachingActivityStatePreferenceSaver(context);
  }

  /**
   * The scope is returned unchanged, so the Context comes from wherever the caller asked.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
