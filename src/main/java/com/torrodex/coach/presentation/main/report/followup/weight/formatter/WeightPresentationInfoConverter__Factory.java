/*
 * Creates a WeightPresentationInfoConverter for Toothpick by resolving four dependencies from the
 * requesting scope: an L10n and three formatters. Those formatters are themselves built through
 * their own unscoped factories unless a module binds them differently. Construction happens only
 * after every lookup succeeds.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.formatter;

import com.torrodex.coach.presentation.common.resources.L10n;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class WeightPresentationInfoConverter__Factory implements Factory<WeightPresentationInfoConverter> {
  @Override
  public WeightPresentationInfoConverter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    L10n l10n = (L10n) targetScope.getInstance(L10n.class);
    WeightSelectedIntervalFormatter weightSelectedIntervalFormatter = (WeightSelectedIntervalFormatter) targetScope.getInstance(WeightSelectedIntervalFormatter.class);
    WeightDeltaFormatter weightDeltaFormatter = (WeightDeltaFormatter) targetScope.getInstance(WeightDeltaFormatter.class);
    WeightDeltaIntervalFormatter weightDeltaIntervalFormatter = (WeightDeltaIntervalFormatter) targetScope.getInstance(WeightDeltaIntervalFormatter.class);
    return new WeightPresentationInfoConverter(l10n, weightSelectedIntervalFormatter, weightDeltaFormatter, weightDeltaIntervalFormatter);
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
