/*
 * Toothpick factory that builds a new PersonalizedDataInteractor on every createInstance call,
 * resolving its four constructor dependencies from the scope it is given.
 */
package com.torrodex.coach.domain.personalized;

import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;

import toothpick.Factory;
import toothpick.Scope;

public final class PersonalizedDataInteractor__Factory implements Factory<PersonalizedDataInteractor> {

  @Override
  public PersonalizedDataInteractor createInstance(Scope scope) {
    // getTargetScope returns the passed scope unchanged, so every dependency is looked up in the
    // caller's scope.
    Scope targetScope = getTargetScope(scope);
    UserProfileEntry user_domain_personalized_entry_sections_UserProfileEntry_0 = targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    PersonalizedCacheUpdater personalizedCacheUpdater_1 = targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater.class);
    PersonalizedCacheController personalizedCacheController_2 = targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheController.class);
    PersonalizedDataCompanionFetcher personalizedDataCompanionFetcher_3 = targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedDataCompanionFetcher.class);
    // Arguments follow the constructor's order: profile entry, cache updater, cache controller,
    // companion fetcher.
    PersonalizedDataInteractor personalizedDataInteractor = new PersonalizedDataInteractor(user_domain_personalized_entry_sections_UserProfileEntry_0, personalizedCacheUpdater_1, personalizedCacheController_2, personalizedDataCompanionFetcher_3);
    return personalizedDataInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // Each annotation flag reports false, declaring none of the singleton, scope or releasable
    // annotations for this class.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
