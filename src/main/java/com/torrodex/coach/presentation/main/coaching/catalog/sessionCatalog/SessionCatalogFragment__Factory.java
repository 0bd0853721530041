/*
 * Creates SessionCatalogFragment instances for Toothpick. The fragment is built with its
 * no-argument constructor, and then SessionCatalogFragment__MemberInjector fills its fields from
 * the same scope.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SessionCatalogFragment__Factory implements Factory<SessionCatalogFragment> {
  /**
   * Held per factory and reused across every createInstance call.
   */
  private MemberInjector<SessionCatalogFragment> memberInjector = new SessionCatalogFragment__MemberInjector();

  @Override
  public SessionCatalogFragment createInstance(Scope scope) {
    Scope toothpickRegistryTargetScope = getTargetScope(scope);
    SessionCatalogFragment sessionCatalogFragment = new SessionCatalogFragment();
    // Injection happens after construction, so the fragment's constructor sees the injected
    // reference fields as null.
    memberInjector.inject(sessionCatalogFragment, toothpickRegistryTargetScope);
    return sessionCatalogFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
