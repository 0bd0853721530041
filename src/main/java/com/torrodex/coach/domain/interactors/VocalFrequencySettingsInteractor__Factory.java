/*
 * Toothpick factory for VocalFrequencySettingsInteractor. It resolves the selected sport provider
 * and the frequency settings saver from the given scope and passes them to the constructor,
 * building a new instance on each call.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class VocalFrequencySettingsInteractor__Factory
    implements
    Factory<com.torrodex.coach.domain.interactors.VocalFrequencySettingsInteractor> {

  @Override public com.torrodex.coach.domain.interactors.VocalFrequencySettingsInteractor createInstance(Scope scope) {
    // Both lookups need bindings for these exact types; a missing one fails before the constructor
    // runs.
    com.torrodex.coach.domain.boundaries.SelectedSportProvider
        selectedSportProvider =
        (com.torrodex.coach.domain.boundaries.SelectedSportProvider)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.boundaries.SelectedSportProvider.class);
    com.torrodex.coach.domain.gateways.VocalFrequencySettingsSaver
        vocalFrequencySettingsSaver =
        (com.torrodex.coach.domain.gateways.VocalFrequencySettingsSaver)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.gateways.VocalFrequencySettingsSaver.class);
    // Argument order matches the constructor: sport provider first, settings saver second.
    return new VocalFrequencySettingsInteractor(selectedSportProvider
     , vocalFrequencySettingsSaver
    );
  }

  /**
   * The scope passed in is used directly for all lookups.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so the interactor is not cached in a scope, not a singleton and not
   * released with one.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
