/*
 * Supplies SimpleSessionConverter objects to the Toothpick injector. createInstance calls the
 * no-argument constructor and resolves nothing from the scope, so each call returns a new
 * converter, and every annotation flag reports false.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession;

import toothpick.Factory;
import toothpick.Scope;

public final class SimpleSessionConverter__Factory implements Factory<SimpleSessionConverter> {

  @Override
  public SimpleSessionConverter createInstance(Scope scope) {
    return new SimpleSessionConverter();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The converter is not tied to a scope of its own. It is built in whichever scope asks for it.
    return scope;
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
