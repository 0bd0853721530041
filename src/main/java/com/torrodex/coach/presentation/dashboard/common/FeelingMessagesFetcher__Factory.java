/*
 * Creates a FeelingMessagesFetcher by resolving an Android Context and a UserProfileEntry from the
 * given scope and passing both to its constructor. The scope is used unchanged and every
 * annotation flag is false, so a new fetcher is built per call.
 */
package com.torrodex.coach.presentation.dashboard.common;

import toothpick.Factory;
import toothpick.Scope;

public final class FeelingMessagesFetcher__Factory implements Factory<com.torrodex.coach.presentation.dashboard.common.FeelingMessagesFetcher> {
  @Override
  public com.torrodex.coach.presentation.dashboard.common.FeelingMessagesFetcher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is looked up before UserProfileEntry. If the Context lookup throws, the profile
    // entry is never requested and no fetcher is created.
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry userProfileEntry = targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    return new com.torrodex.coach.presentation.dashboard.common.FeelingMessagesFetcher(context, userProfileEntry);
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
}
