/*
 * Creates a DomainTextProviderImplementation from two scope lookups, an Android Context and a
 * UserProfileEntry, which are handed to the constructor in that order. getTargetScope returns its
 * argument unchanged, so both dependencies come from whichever scope asked for the instance. Every
 * flag method answers false, so the factory declares no scoping, singleton or releasable behaviour
 * of its own.
 */
package com.torrodex.coach.presentation.helper;

import android.content.Context;

import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;

import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DomainTextProviderImplementation__Factory implements toothpick.Factory<com.torrodex.coach.presentation.helper.DomainTextProviderImplementation> {

  @Override
  public com.torrodex.coach.presentation.helper.DomainTextProviderImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(android.content.Context.class);
    UserProfileEntry userProfileEntry = targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);

    // Arguments are positional and must follow the constructor's parameter order: Context first,
    // then the profile entry.
    com.torrodex.coach.presentation.helper.DomainTextProviderImplementation domainTextProviderImplementation = new com.torrodex.coach.presentation.helper.DomainTextProviderImplementation(
      context, userProfileEntry
    );
    return domainTextProviderImplementation;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
