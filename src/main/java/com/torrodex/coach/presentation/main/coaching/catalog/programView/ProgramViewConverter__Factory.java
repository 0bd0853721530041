/*
 * Creates a ProgramViewConverter by resolving its single ProgramSessionNameConverter dependency
 * from the given scope and passing it to the constructor. A new converter is built on every call,
 * and all annotation queries answer false.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView;

import com.torrodex.coach.presentation.converter.ProgramSessionNameConverter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProgramViewConverter__Factory implements Factory<ProgramViewConverter> {
  @Override public ProgramViewConverter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A failed lookup propagates, and then no converter is built.
    ProgramSessionNameConverter parameter = targetScope.getInstance(ProgramSessionNameConverter.class);
    return new ProgramViewConverter(parameter);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
