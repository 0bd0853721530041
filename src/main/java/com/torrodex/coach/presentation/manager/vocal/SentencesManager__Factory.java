/*
 * Builds a SentencesManager from three inputs resolved in the caller's scope: L10n, the vocal
 * settings interactor and the measure provider. They are requested in that order and handed to the
 * constructor by position. All flags return false, so this factory gives Toothpick no reason to
 * keep one shared instance of the type.
 */
package com.torrodex.coach.presentation.manager.vocal;

import toothpick.Factory;
import toothpick.Scope;

public final class SentencesManager__Factory implements Factory<SentencesManager> {
  @Override
  public SentencesManager createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.presentation.common.resources.L10n param0 = scope_.getInstance(com.torrodex.coach.presentation.common.resources.L10n.class);
    com.torrodex.coach.domain.interactors.VocalSettingsInteractor param1 = scope_.getInstance(com.torrodex.coach.domain.interactors.VocalSettingsInteractor.class);
    com.torrodex.coach.domain.activity.processing.measure.MeasureProvider param2 = scope_.getInstance(com.torrodex.coach.domain.activity.processing.measure.MeasureProvider.class);
    // The order param0, param1, param2 must follow the constructor's parameter list, so a
    // signature change there requires the same change here.
    return new SentencesManager(param0, param1, param2);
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
