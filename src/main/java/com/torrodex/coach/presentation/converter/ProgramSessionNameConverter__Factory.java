/*
 * Creates a ProgramSessionNameConverter by asking the given scope for an Android Context and
 * handing it to the constructor. The scope is used as passed, and with every annotation flag false
 * a new converter is made on each call.
 */
package com.torrodex.coach.presentation.converter;

import toothpick.Factory;
import toothpick.Scope;

public final class ProgramSessionNameConverter__Factory implements Factory<com.torrodex.coach.presentation.converter.ProgramSessionNameConverter> {
  @Override
  public com.torrodex.coach.presentation.converter.ProgramSessionNameConverter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Which Context object arrives is decided by what the scope or its parents bind for Context,
    // not by this factory.
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    return new com.torrodex.coach.presentation.converter.ProgramSessionNameConverter(context);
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
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
