/*
 * Creates a ChromaPlanCongratsTextFetcher from two lookups in the requesting scope, an Android
 * Context and a UserProfileEntry, passed to the constructor in that order.
 */
package com.torrodex.coach.presentation.common.chroma;

import android.content.Context;

import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ChromaPlanCongratsTextFetcher__Factory implements Factory<ChromaPlanCongratsTextFetcher> {
  @Override public ChromaPlanCongratsTextFetcher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
      // Both lookups use the caller's scope, so the fetcher receives the Context and profile entry
      // bound where it was requested.
      Context context = targetScope.getInstance(Context.class);
       UserProfileEntry userProfileEntry = targetScope.getInstance(UserProfileEntry.class);
    return
        new ChromaPlanCongratsTextFetcher(context,userProfileEntry
        );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag returns false, so the fetcher is reported as having no scope, singleton
   * or releasable annotation.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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

}
