/*
 * Builds DebugFileReaderFragment objects for Toothpick: createInstance calls the no-argument
 * constructor and then hands the fragment and scope to a member injector that fills its injected
 * fields. All five flag methods return false, so the factory asks for no scope binding and no
 * singleton or releasable handling.
 */
package com.torrodex.coach.presentation.debug.reader;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugFileReaderFragment__Factory implements Factory   <com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment> {
  /**
   * A single member injector is created with the factory and reused for each fragment built.
   */
  private MemberInjector<com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment> memberInjector =
      new com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment__MemberInjector();

  @Override public com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment createInstance(Scope scope) {
    // Since getTargetScope returns the scope as given, fields resolve from the caller's scope and
    // its parents.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment debugFileReaderFragment = new com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment();
    // Injection finishes before the fragment is handed back, so callers get it with its fields
    // already set.
    memberInjector.inject(debugFileReaderFragment, targetScope);
    return debugFileReaderFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
