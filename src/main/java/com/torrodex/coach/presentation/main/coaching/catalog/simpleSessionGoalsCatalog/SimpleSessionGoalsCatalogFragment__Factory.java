/*
 * Builds SimpleSessionGoalsCatalogFragment instances for Toothpick. createInstance calls the
 * no-argument constructor and then hands the new fragment to its member injector, which fills its
 * fields from the same scope the factory was asked from. Every flag method returns false, so the
 * fragment declares no singleton, releasable or scope annotation.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SimpleSessionGoalsCatalogFragment__Factory implements Factory<SimpleSessionGoalsCatalogFragment> {
  private MemberInjector<SimpleSessionGoalsCatalogFragment> memberInjector = new SimpleSessionGoalsCatalogFragment__MemberInjector();

  @Override public SimpleSessionGoalsCatalogFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SimpleSessionGoalsCatalogFragment simpleSessionGoalsCatalogFragment = new SimpleSessionGoalsCatalogFragment();
    // Injection runs only after construction, so the fragment's injected fields are still unset
    // inside its constructor.
    memberInjector.inject(simpleSessionGoalsCatalogFragment, targetScope);
    return simpleSessionGoalsCatalogFragment;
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
