/*
 * Supplies PermissionsGateway instances to Toothpick. createInstance looks up the DeviceLifecycle,
 * the CrashReportGatewayApi and the AppPermissionsSaver in the target scope, which is the
 * requesting scope itself. It then passes them positionally to the constructor.
 */
package com.torrodex.coach.device.permission;

import com.torrodex.coach.device.lifecycle.DeviceLifecycle;
import com.torrodex.coach.domain.gateways.AppPermissionsSaver;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class PermissionsGateway__Factory implements Factory<PermissionsGateway> {
  /**
   * The three dependencies have distinct types, so passing them in the wrong constructor position
   * fails at build time rather than at runtime.
   */
  @Override
  public PermissionsGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DeviceLifecycle deviceLifecycle = targetScope.getInstance(DeviceLifecycle.class);
    CrashReportGatewayApi crashReportGatewayApi = targetScope.getInstance(CrashReportGatewayApi.class);
    AppPermissionsSaver appPermissionsSaver = targetScope.getInstance(AppPermissionsSaver.class);
    return new PermissionsGateway(deviceLifecycle, crashReportGatewayApi, appPermissionsSaver);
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
