/*
 * Builds ScanningSensorFragment for the Toothpick container: createInstance calls the no-argument
 * constructor, then passes the fragment to ScanningSensorFragment__MemberInjector, which fills its
 * fields from the same scope. Every annotation query answers false, so the fragment is treated as
 * unscoped, not a singleton and not releasable.
 */
package com.torrodex.coach.presentation.settings.devices.scanning;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScanningSensorFragment__Factory implements Factory<ScanningSensorFragment> {

  private MemberInjector<ScanningSensorFragment> memberInjector = new ScanningSensorFragment__MemberInjector();

  @Override @SuppressWarnings("unchecked")
  public ScanningSensorFragment createInstance(Scope scope) {
    // The target scope is the caller's own scope, unchanged, so injection sees exactly the
    // bindings available there.
    Scope targetScope = getTargetScope(scope);
    ScanningSensorFragment scanningSensorFragment = new ScanningSensorFragment();
    memberInjector.inject(scanningSensorFragment, targetScope);
    return scanningSensorFragment;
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

}
