/*
 * Produces a ServiceControllerImplementation for Toothpick. It reads the Context and the
 * BuildConfiguration entity from the requesting scope and calls the two-argument constructor.
 */
package com.torrodex.coach.device.service;

import android.content.Context;

import com.torrodex.coach.domain.entities.BuildConfiguration;

import toothpick.Factory;
import toothpick.Scope;

public final class ServiceControllerImplementation__Factory implements Factory<ServiceControllerImplementation> {
  /**
   * The two lookups have different types, so a swapped constructor argument would not compile.
   * Each call yields a new controller.
   */
  @Override
  public ServiceControllerImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    BuildConfiguration buildConfiguration = targetScope.getInstance(BuildConfiguration.class);
    return new ServiceControllerImplementation(context, buildConfiguration);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
