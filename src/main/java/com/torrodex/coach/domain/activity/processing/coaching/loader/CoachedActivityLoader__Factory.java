/*
 * Builds a CoachedActivityLoader for Toothpick. createInstance takes the scope from
 * getTargetScope, which is the caller's own scope. It fetches the content saver and then the state
 * saver from that scope and passes them to the constructor in that order. Every annotation flag
 * answers false, so nothing ties the loader to a scope or makes it a singleton, and each call
 * builds a new loader.
 */
package com.torrodex.coach.domain.activity.processing.coaching.loader;

import com.torrodex.coach.domain.gateways.CoachedActivityContentSaver;
import com.torrodex.coach.domain.gateways.CoachedActivityStateSaver;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachedActivityLoader__Factory implements Factory<CoachedActivityLoader> {

  @Override
  public CoachedActivityLoader createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoachedActivityContentSaver contentSaver = (CoachedActivityContentSaver) targetScope.getInstance(CoachedActivityContentSaver.class);
    CoachedActivityStateSaver stateSaver = (CoachedActivityStateSaver) targetScope.getInstance(CoachedActivityStateSaver.class);
    return new CoachedActivityLoader(contentSaver, stateSaver);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means the two savers are looked up from whichever scope asks, not
    // from a named one.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
}
