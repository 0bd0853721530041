/*
 * Builds ExternalApplicationFragment instances for the Toothpick injector. The fragment is
 * constructed with no arguments, then the member injector fills its fields using the caller's
 * scope unchanged. All five annotation flags report false, so the fragment is tied to no scope and
 * not marked for reuse.
 */
package com.torrodex.coach.presentation.settings.devices.external;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ExternalApplicationFragment__Factory implements Factory<ExternalApplicationFragment> {
  private MemberInjector<ExternalApplicationFragment> memberInjector = new ExternalApplicationFragment__MemberInjector();

  @Override
  public ExternalApplicationFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ExternalApplicationFragment externalApplicationFragment = new ExternalApplicationFragment();
    // Injection happens after the constructor returns, so injected fields are still null while the
    // constructor runs.
    memberInjector.inject(externalApplicationFragment, targetScope);
    return externalApplicationFragment;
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
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
