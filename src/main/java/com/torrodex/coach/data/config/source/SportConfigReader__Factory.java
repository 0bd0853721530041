/*
 * Toothpick factory that hands out a new SportConfigReader on each request. The reader's
 * constructor takes no arguments, so nothing is fetched from the scope. All five has…Annotation
 * answers are false, so the reader is tied to no scope and is not kept as a singleton.
 */
package com.torrodex.coach.data.config.source;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of SportConfigReader: builds it with its constructor's dependencies from the caller's scope.
 */
public final class SportConfigReader__Factory implements Factory<SportConfigReader> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public SportConfigReader createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);

    return new SportConfigReader();
  }

  /**
   * The scope asked for is returned unchanged, so creation happens in whichever scope requests the
   * reader.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
