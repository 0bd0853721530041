/*
 * Builds a ChromaWeekReplanCongratsTextFetcher for Toothpick. It pulls a Context and a
 * UserProfileEntry out of the given scope and passes them to the constructor. Every flag method
 * reports no scope, singleton or releasable annotation, and the target scope is simply the one
 * passed in.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week;

import android.content.Context;

import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;

import toothpick.Factory;
import toothpick.Scope;

public final class ChromaWeekReplanCongratsTextFetcher__Factory implements Factory<ChromaWeekReplanCongratsTextFetcher> {
  @SuppressWarnings("unchecked")
  @Override public ChromaWeekReplanCongratsTextFetcher createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so both lookups below resolve in the caller's
    // own scope.
    scope = getTargetScope(scope);
    Context context = (Context) scope.getInstance(Context.class);
    UserProfileEntry userProfileEntry = (UserProfileEntry) scope.getInstance(UserProfileEntry.class);
    return new ChromaWeekReplanCongratsTextFetcher(context, userProfileEntry);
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
