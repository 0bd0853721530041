/*
 * Creates a DeviceFileSystem for Toothpick from the Android Context found in the requesting scope;
 * DCFileSystemGateway__Factory and GpxLoggingGateway__Factory both request this type.
 */
package com.torrodex.coach.device.fs;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceFileSystem__Factory implements Factory<DeviceFileSystem> {
  @Override
  public DeviceFileSystem createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Context context = parentScope.getInstance(Context.class);
    return new DeviceFileSystem(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag below returns false, so Toothpick treats DeviceFileSystem as unscoped and not a
   * singleton, and each resolution may construct a new instance.
   */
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
