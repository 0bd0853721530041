/*
 * Lets the Toothpick container build a ProgramSessionConverter, which takes no dependencies, so
 * createInstance ignores the scope and calls the no-argument constructor. The flags all report no
 * annotations, so the converter is neither scoped nor a singleton.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class ProgramSessionConverter__Factory implements Factory<com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionConverter> {
  /**
   * Each call returns a fresh converter and performs no scope lookup at all, so a missing binding
   * cannot make this method fail.
   */
  @Override
  public ProgramSessionConverter createInstance(Scope scope) {
    return new com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionConverter();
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
