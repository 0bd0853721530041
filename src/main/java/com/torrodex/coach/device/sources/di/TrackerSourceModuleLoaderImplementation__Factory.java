/*
 * Builds a TrackerSourceModuleLoaderImplementation from a String bound under the name "app scope
 * name" in the given scope. The scope is used unchanged, and all annotation flags are false.
 */
package com.torrodex.coach.device.sources.di;

import toothpick.Factory;
import toothpick.Scope;

public final class TrackerSourceModuleLoaderImplementation__Factory implements Factory<TrackerSourceModuleLoaderImplementation> {
  @Override
  public TrackerSourceModuleLoaderImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unlike the other lookups here, this one resolves a named String, so the scope must hold a
    // String binding under exactly this name.
    String appScopeName = targetScope.getInstance(String.class, "app scope name");
    return new TrackerSourceModuleLoaderImplementation(appScopeName);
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
