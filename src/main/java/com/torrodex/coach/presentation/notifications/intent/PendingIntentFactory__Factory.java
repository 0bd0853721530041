/*
 * Builds a PendingIntentFactory for Toothpick from the Android Context bound in the requesting
 * scope. All flag methods return false, so nothing about scoping or reuse is declared, and
 * createInstance makes a new object on each call.
 */
package com.torrodex.coach.presentation.notifications.intent;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PendingIntentFactory__Factory implements Factory<PendingIntentFactory> {

  @Override
  @SuppressWarnings("unchecked")
  public PendingIntentFactory createInstance(Scope scope) {
    Scope scopeWithoutAnnotations = getTargetScope(scope);
    // The factory adds no Context binding of its own, so the requesting scope or one of its
    // parents has to supply it.
    Context params0 = (Context)scopeWithoutAnnotations.getInstance(Context.class);
    PendingIntentFactory pendingIntentFactory = new com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory(params0);
    return pendingIntentFactory;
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
