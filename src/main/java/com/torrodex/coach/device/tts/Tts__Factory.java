/*
 * Creates a Tts for the Toothpick injector from four collaborators supplied by the scope: an
 * Android Context, an AudioFocusRequester, an AppLanguageInteractor and a VocalSettingsSaver.
 * Lookups happen in the requesting scope, and every annotation flag is false, so the injector
 * neither caches nor releases the result.
 */
package com.torrodex.coach.device.tts;

import toothpick.Factory;
import toothpick.Scope;

public final class Tts__Factory implements Factory<Tts> {
  @Override
  public Tts createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    android.content.Context _androidContentContext = (android.content.Context) scope1.getInstance(android.content.Context.class);
    // AudioFocusRequester is itself built from a Context, so one scope's Context binding can reach
    // this Tts twice: directly and through the requester.
    AudioFocusRequester _decathlonCoachDeviceTtsAudioFocusRequester = (AudioFocusRequester) scope1.getInstance(AudioFocusRequester.class);
    com.torrodex.coach.domain.interactors.AppLanguageInteractor _decathlonCoachDomainInteractorsAppLanguageInteractor = (com.torrodex.coach.domain.interactors.AppLanguageInteractor) scope1.getInstance(com.torrodex.coach.domain.interactors.AppLanguageInteractor.class);
    com.torrodex.coach.domain.gateways.VocalSettingsSaver _decathlonCoachDomainGatewaysVocalSettingsSaver = (com.torrodex.coach.domain.gateways.VocalSettingsSaver) scope1.getInstance(com.torrodex.coach.domain.gateways.VocalSettingsSaver.class);
    // The arguments are passed in the order they were resolved, which matches the constructor's
    // parameter order.
    return new Tts(_androidContentContext, _decathlonCoachDeviceTtsAudioFocusRequester, _decathlonCoachDomainInteractorsAppLanguageInteractor, _decathlonCoachDomainGatewaysVocalSettingsSaver);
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
  public boolean hasProvidesReleasableAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
