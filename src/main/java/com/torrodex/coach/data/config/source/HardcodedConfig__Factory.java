/*
 * Creates a HardcodedConfig for Toothpick from two scope lookups, an Android Context and a
 * SportConfigReader, which go straight to its constructor. All annotation flags report false, so
 * the object is neither scoped nor cached, and each request constructs a new one.
 */
package com.torrodex.coach.data.config.source;

import toothpick.Factory;
import toothpick.Scope;

public final class HardcodedConfig__Factory implements Factory<com.torrodex.coach.data.config.source.HardcodedConfig> {
  @SuppressWarnings("unchecked")
  @Override public com.torrodex.coach.data.config.source.HardcodedConfig createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context comes first and SportConfigReader second, matching the constructor parameters. Both
    // are looked up in the scope passed in, since getTargetScope returns it unchanged.
    com.torrodex.coach.data.config.source.HardcodedConfig injectClass0 = new com.torrodex.coach.data.config.source.HardcodedConfig((android.content.Context) targetScope.getInstance(android.content.Context.class),(com.torrodex.coach.data.config.source.reader.SportConfigReader) targetScope.getInstance(com.torrodex.coach.data.config.source.reader.SportConfigReader.class));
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
