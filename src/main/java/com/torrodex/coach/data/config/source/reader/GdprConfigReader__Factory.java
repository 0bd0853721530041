/*
 * Builds a GdprConfigReader for Toothpick by resolving one DCDataObjectMapper from the requesting
 * scope and handing it to the constructor. Because the scope, singleton and releasable flags are
 * all false, each request creates a new reader.
 */
package com.torrodex.coach.data.config.source.reader;

import toothpick.Factory;
import toothpick.Scope;

public final class GdprConfigReader__Factory implements Factory<com.torrodex.coach.data.config.source.reader.GdprConfigReader> {
  @SuppressWarnings("unchecked")
  @Override public com.torrodex.coach.data.config.source.reader.GdprConfigReader createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The mapper is fetched from the scope that getTargetScope returns, which is the one passed
    // in. It therefore follows whatever binding that scope or its parents provide for
    // DCDataObjectMapper.
    com.torrodex.coach.data.config.source.reader.GdprConfigReader injectClass0 = new com.torrodex.coach.data.config.source.reader.GdprConfigReader((com.torrodex.coach.data.local.linked.DCDataObjectMapper) targetScope.getInstance(com.torrodex.coach.data.local.linked.DCDataObjectMapper.class));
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
