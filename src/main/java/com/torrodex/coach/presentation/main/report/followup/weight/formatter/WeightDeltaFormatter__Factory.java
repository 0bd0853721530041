/*
 * Creates a WeightDeltaFormatter for Toothpick, taking its single L10n dependency from the scope
 * that asks for it. All five flags below return false, so Toothpick keeps no cached copy and
 * treats the formatter as unscoped.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.formatter;

import com.torrodex.coach.presentation.common.resources.L10n;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class WeightDeltaFormatter__Factory implements Factory<WeightDeltaFormatter> {
  @Override
  public WeightDeltaFormatter createInstance(Scope scope) {
    // The caller's scope is used as is, so L10n has to be bound in that scope or one of its
    // parents, or the lookup throws.
    Scope targetScope = getTargetScope(scope);
    L10n l10n = (L10n) targetScope.getInstance(L10n.class);
    return new WeightDeltaFormatter(l10n);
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
