/*
 * Resolves the HackModeSaver in the requesting scope and wraps it in a new HackModeInteractor,
 * whose enabled flag is read from and written to that saver.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.HackModeSaver;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a HackModeInteractor from the HackModeSaver of the caller's scope.
 */
public final class HackModeInteractor__Factory implements Factory<HackModeInteractor> {
  @Override
  public HackModeInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whatever saver the scope binds is the one that holds the flag across launches.
    HackModeSaver hackModeSaver = targetScope.getInstance(HackModeSaver.class);
    return new HackModeInteractor(hackModeSaver);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope of its own, so the instance is built in whichever scope asked.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // This flag and the four below are all false: no annotation ties the result to a scope.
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
