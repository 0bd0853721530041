/*
 * Builds a PersonalizedDataCompanionFetcher for Toothpick by resolving its two dependencies from
 * the given scope, and reports that no scope, singleton or releasable annotations apply.
 */
package com.torrodex.coach.domain.personalized;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class PersonalizedDataCompanionFetcher__Factory implements Factory<PersonalizedDataCompanionFetcher> {

  @Override
  public PersonalizedDataCompanionFetcher createInstance(Scope scope) {
    // The target scope is the given scope itself, so both dependencies are resolved from the scope
    // passed in.
    scope = getTargetScope(scope);
    CoachingProvider coachingProvider = scope.getInstance(CoachingProvider.class);
    PersonalizedCacheGatewayApi cache = scope.getInstance(PersonalizedCacheGatewayApi.class);
    PersonalizedDataCompanionFetcher personalizedDataCompanionFetcher = new PersonalizedDataCompanionFetcher(coachingProvider, cache);
    return personalizedDataCompanionFetcher;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags return false, so this factory reports no singleton, releasable or
   * scope annotation.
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
