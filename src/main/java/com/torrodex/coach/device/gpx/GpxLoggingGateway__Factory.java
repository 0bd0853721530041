/*
 * Assembles a GpxLoggingGateway for Toothpick from four dependencies taken from the requesting
 * scope: a DeviceFileSystem, a DCFileSystemGateway, a GpxWriter and a SchedulersWrapper. The
 * lookups run in constructor order, and the first one that throws ends creation.
 */
package com.torrodex.coach.device.gpx;

import com.torrodex.coach.device.fs.DCFileSystemGateway;
import com.torrodex.coach.device.fs.DeviceFileSystem;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class GpxLoggingGateway__Factory implements Factory<GpxLoggingGateway> {
  @Override
  public GpxLoggingGateway createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    DeviceFileSystem deviceFileSystem = parentScope.getInstance(DeviceFileSystem.class);
    // DCFileSystemGateway__Factory also asks for a DeviceFileSystem, and neither factory caches,
    // so whether the gateway and this logger share one file system instance depends on how the
    // scope binds that type.
    DCFileSystemGateway dCFileSystemGateway = parentScope.getInstance(DCFileSystemGateway.class);
    GpxWriter gpxWriter = parentScope.getInstance(GpxWriter.class);
    SchedulersWrapper schedulersWrapper = parentScope.getInstance(SchedulersWrapper.class);
    return new GpxLoggingGateway(deviceFileSystem, dCFileSystemGateway, gpxWriter, schedulersWrapper);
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
