/*
 * Creates an AudioFocusRequester for Toothpick from the Android Context that the requesting scope
 * provides.
 */
package com.torrodex.coach.device.tts;

import toothpick.Factory;
import toothpick.Scope;

public final class AudioFocusRequester__Factory implements Factory<AudioFocusRequester> {
  @Override
  public AudioFocusRequester createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    // The scope must hold a Context binding, and the factory passes on whichever Context is bound
    // there without checking what kind it is.
    android.content.Context _androidContentContext = (android.content.Context) scope1.getInstance(android.content.Context.class);
    return new AudioFocusRequester(_androidContentContext);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No singleton flag is set, so each time this factory is used, including for Tts__Factory's
    // lookup, it constructs a separate requester.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
