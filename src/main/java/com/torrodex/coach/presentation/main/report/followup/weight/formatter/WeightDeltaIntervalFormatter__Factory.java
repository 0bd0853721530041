/*
 * Creates a WeightDeltaIntervalFormatter for Toothpick from one L10n resolved in the requesting
 * scope. Because every annotation flag is false, Toothpick neither caches the result nor ties it
 * to a scope, and builds it again for each request that reaches this factory.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.formatter;

import com.torrodex.coach.presentation.common.resources.L10n;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class WeightDeltaIntervalFormatter__Factory implements Factory<WeightDeltaIntervalFormatter> {
  @Override
  public WeightDeltaIntervalFormatter createInstance(Scope scope) {
    // getTargetScope returns its argument, so resolution starts from the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    L10n l10n = (L10n) targetScope.getInstance(L10n.class);
    return new WeightDeltaIntervalFormatter(l10n);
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
