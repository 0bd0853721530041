/*
 * Each createInstance call builds a new PersonalizedPreferences from the Context resolved in the
 * requesting scope, which getTargetScope returns unchanged. All annotation flags are false, which
 * tells Toothpick the class has no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.data.local.personalized.prefs;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of PersonalizedPreferences: builds it with its constructor's dependencies from the caller's scope.
 */
public final class PersonalizedPreferences__Factory implements Factory<PersonalizedPreferences> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public PersonalizedPreferences createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    android.content.Context context = scope$$.getInstance(android.content.Context.class);
    return new PersonalizedPreferences(context);
  }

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
