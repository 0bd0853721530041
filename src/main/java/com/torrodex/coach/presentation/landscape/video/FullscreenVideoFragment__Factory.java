/*
 * Creates a FullscreenVideoFragment through its no-argument constructor, then runs
 * FullscreenVideoFragment__MemberInjector on it with the caller's scope, so the fragment is
 * returned with its injected fields already set. One member injector is created per factory and
 * reused for every fragment it makes, and the five flag methods return false.
 */
package com.torrodex.coach.presentation.landscape.video;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FullscreenVideoFragment__Factory implements toothpick.Factory<com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment> {

  private MemberInjector<FullscreenVideoFragment> memberInjector = new FullscreenVideoFragment__MemberInjector();

  @Override
  public com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FullscreenVideoFragment fullscreenVideoFragment = new com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment();
    // targetScope is the incoming scope, so the injected fields resolve where the fragment was
    // requested.
    memberInjector.inject(fullscreenVideoFragment, targetScope);
    return fullscreenVideoFragment;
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
