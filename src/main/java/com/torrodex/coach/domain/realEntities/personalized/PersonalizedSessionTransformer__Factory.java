/*
 * Builds a PersonalizedSessionTransformer for Toothpick by resolving DomainTextProvider, the only
 * argument of the transformer's @Inject constructor, from the caller's own scope. Every annotation
 * flag returns false, so Toothpick treats the transformer as unscoped.
 */
package com.torrodex.coach.domain.realEntities.personalized;

import com.torrodex.coach.domain.gateways.DomainTextProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PersonalizedSessionTransformer__Factory implements Factory<PersonalizedSessionTransformer> {

  @Override public PersonalizedSessionTransformer createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DomainTextProvider domainTextProvider = targetScope.getInstance(DomainTextProvider.class);

    return new PersonalizedSessionTransformer(domainTextProvider);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

}
