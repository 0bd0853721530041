/*
 * Builds a RecurrentVocalFeedbackSource for the Toothpick injector by pulling its four constructor
 * dependencies out of the requesting scope. Every annotation flag reports false, so no instance is
 * cached by scope or as a singleton, and each request runs createInstance again.
 */
package com.torrodex.coach.domain.activity.processing.facade;

import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.gateways.VocalFrequencySettingsSaver;

import toothpick.Factory;
import toothpick.Scope;

public final class RecurrentVocalFeedbackSource__Factory implements Factory<RecurrentVocalFeedbackSource> {
  @Override
  public RecurrentVocalFeedbackSource createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the four lookups below resolve in the same
    // scope that asked for the source.
    Scope targetScope = getTargetScope(scope);
    VocalFrequencySettingsSaver param1 = targetScope.getInstance(VocalFrequencySettingsSaver.class);
    SelectedSportProvider param2 = targetScope.getInstance(SelectedSportProvider.class);
    MeasureProvider param3 = targetScope.getInstance(MeasureProvider.class);
    BuildConfiguration param4 = targetScope.getInstance(BuildConfiguration.class);
    // Arguments must follow the constructor's parameter order: settings saver, sport provider,
    // measure provider, build configuration.
    return new RecurrentVocalFeedbackSource(param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
