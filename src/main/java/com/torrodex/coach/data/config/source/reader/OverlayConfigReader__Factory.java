/*
 * Creates an OverlayConfigReader for Toothpick from one dependency, a DCDataObjectMapper looked up
 * in the caller's scope. No flag method returns true, so the reader is neither tied to a scope nor
 * kept as a singleton, and a new one is made per request.
 */
package com.torrodex.coach.data.config.source.reader;

import toothpick.Factory;
import toothpick.Scope;

public final class OverlayConfigReader__Factory implements Factory<com.torrodex.coach.data.config.source.reader.OverlayConfigReader> {
  @SuppressWarnings("unchecked")
  @Override public com.torrodex.coach.data.config.source.reader.OverlayConfigReader createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This asks for the same mapper type as the GdprConfigReader factory. The cast relies on the
    // scope returning an instance of the requested class key.
    com.torrodex.coach.data.config.source.reader.OverlayConfigReader injectClass0 = new com.torrodex.coach.data.config.source.reader.OverlayConfigReader((com.torrodex.coach.data.local.linked.DCDataObjectMapper) targetScope.getInstance(com.torrodex.coach.data.local.linked.DCDataObjectMapper.class));
    return injectClass0;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
