/*
 * Creates a DeviceLifecycle from the Android Context resolved in the requesting scope.
 */
package com.torrodex.coach.device.lifecycle;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceLifecycle__Factory implements Factory<DeviceLifecycle> {
  @Override
  public DeviceLifecycle createInstance(Scope scope) {
    // getTargetScope returns its argument, so the Context lookup happens in the scope the caller
    // used.
    Scope parentScope = getTargetScope(scope);
    Context context = parentScope.getInstance(Context.class);
    return new DeviceLifecycle(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * No scope annotation is reported, so Toothpick does not move creation to a particular scope,
   * and with the singleton flags false it keeps no shared instance.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
