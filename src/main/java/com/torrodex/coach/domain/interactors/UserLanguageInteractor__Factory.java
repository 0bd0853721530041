/*
 * Toothpick factory for UserLanguageInteractor. It resolves the vocal feedback controller, app
 * language interactor, personalized data interactor and consent interactor from the given scope
 * and passes them to the constructor in its parameter order. A new instance is returned on each
 * call.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class UserLanguageInteractor__Factory implements Factory<UserLanguageInteractor> {

  @Override public UserLanguageInteractor createInstance(Scope scope) {
    // Each dependency is looked up by its exact class, so the scope must bind these types, not
    // just subtypes under other keys.
    com.torrodex.coach.domain.entities.vocal.VocalFeedbackController
        vocalFeedbackController =
        (com.torrodex.coach.domain.entities.vocal.VocalFeedbackController)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.entities.vocal.VocalFeedbackController.class);
    // AppLanguageInteractor and ConsentInteractor sit in this package, and resolving them may in
    // turn build their own dependencies.
    com.torrodex.coach.domain.interactors.AppLanguageInteractor
        appLanguageInteractor =
        (com.torrodex.coach.domain.interactors.AppLanguageInteractor)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class);
    com.torrodex.coach.domain.personalized.PersonalizedDataInteractor
        personalizedDataInteractor =
        (com.torrodex.coach.domain.personalized.PersonalizedDataInteractor)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.personalized.PersonalizedDataInteractor.class);
    com.torrodex.coach.domain.interactors.ConsentInteractor
        consentInteractor =
        (com.torrodex.coach.domain.interactors.ConsentInteractor)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.interactors.ConsentInteractor.class);
    // Argument order matches the constructor: vocal feedback, language, personalized data,
    // consent.
    return new UserLanguageInteractor(vocalFeedbackController
     , appLanguageInteractor
     , personalizedDataInteractor
     , consentInteractor
    );
  }

  /**
   * Lookups use the scope passed in, unchanged.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so no scope caching, singleton sharing or release handling applies to
   * this interactor.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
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
}
