/*
 * Creates a WeightSelectedIntervalFormatter for Toothpick from an L10n and an Android Context,
 * both taken from the requesting scope. The factory holds no state, and its false flags leave the
 * instance uncached and unscoped.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.formatter;

import android.content.Context;

import com.torrodex.coach.presentation.common.resources.L10n;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class WeightSelectedIntervalFormatter__Factory implements Factory<WeightSelectedIntervalFormatter> {
  @Override
  public WeightSelectedIntervalFormatter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    L10n l10n = (L10n) targetScope.getInstance(L10n.class);
    // Context is looked up by its type alone, with no name, so whatever Context the scope chain
    // binds is the one passed in.
    Context context = (Context) targetScope.getInstance(Context.class);
    return new WeightSelectedIntervalFormatter(l10n, context);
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
