/*
 * Builds a PathImageDelegate for Toothpick from the Android Context and the PathInteractor
 * resolved in the requesting scope. Both flag-free settings and the returned-scope behaviour match
 * the other factories, so each call constructs a new delegate.
 */
package com.torrodex.coach.presentation.overlay.common;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PathImageDelegate__Factory implements Factory<PathImageDelegate> {

  @Override
  @SuppressWarnings("unchecked")
  public PathImageDelegate createInstance(Scope scope) {
    Scope scopeWithoutAnnotations = getTargetScope(scope);
    Context params0 = (Context)scopeWithoutAnnotations.getInstance(Context.class);
    // PathInteractor sits directly in the domain package, not under domain.interactors like the
    // other interactors resolved in these factories.
    com.torrodex.coach.domain.PathInteractor params1 = (com.torrodex.coach.domain.PathInteractor)scopeWithoutAnnotations.getInstance(com.torrodex.coach.domain.PathInteractor.class);
    // Context goes first and PathInteractor second, the order the PathImageDelegate constructor
    // takes.
    PathImageDelegate pathImageDelegate = new com.torrodex.coach.presentation.overlay.common.PathImageDelegate(params0, params1);
    return pathImageDelegate;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
