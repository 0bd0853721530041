/*
 * Supplies Toothpick with a DCFileSystemGateway built from a DeviceFileSystem and a
 * SchedulersWrapper, both fetched from the requesting scope in constructor order.
 */
package com.torrodex.coach.device.fs;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class DCFileSystemGateway__Factory implements Factory<DCFileSystemGateway> {
  @Override
  public DCFileSystemGateway createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // DeviceFileSystem__Factory builds this type from a Context unless the scope binds it another
    // way; a failed lookup here stops creation before the SchedulersWrapper is ever requested.
    DeviceFileSystem deviceFileSystem = parentScope.getInstance(DeviceFileSystem.class);
    SchedulersWrapper schedulersWrapper = parentScope.getInstance(SchedulersWrapper.class);
    return new DCFileSystemGateway(deviceFileSystem, schedulersWrapper);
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
