/*
 * Builds a DebugLoggingInteractor for Toothpick by resolving its seven dependencies from the scope
 * passed in, which getTargetScope returns unchanged. The interactor subscribes to the developer
 * options as soon as it is constructed, so each createInstance call also starts a new pair of
 * logging subscriptions. All annotation flags are false, so the factory asks for no scoping,
 * singleton caching or release.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.gateways.DeveloperOptionsGatewayApi;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi;
import com.torrodex.coach.domain.gateways.GpxLoggingGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class DebugLoggingInteractor__Factory implements Factory<DebugLoggingInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public DebugLoggingInteractor createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    FileSystemGatewayApi fileSystemGatewayApi = toothpick_scope.getInstance(FileSystemGatewayApi.class);
    GpxLoggingGatewayApi gpxLoggingGatewayApi = toothpick_scope.getInstance(GpxLoggingGatewayApi.class);
    BleLoggingGatewayApi bleLoggingGatewayApi = toothpick_scope.getInstance(BleLoggingGatewayApi.class);
    CrashReportGatewayApi crashReportGatewayApi = toothpick_scope.getInstance(CrashReportGatewayApi.class);
    SchedulersWrapper schedulersWrapper = toothpick_scope.getInstance(SchedulersWrapper.class);
    DeveloperOptionsGatewayApi developerOptionsGatewayApi = toothpick_scope.getInstance(DeveloperOptionsGatewayApi.class);
    ErrorClassifierApi errorClassifierApi = toothpick_scope.getInstance(ErrorClassifierApi.class);
    // The GPX logger, the BLE logger and the crash report are used only by the constructor's
    // subscriptions, yet they must still resolve here before construction.
    return new DebugLoggingInteractor(fileSystemGatewayApi, gpxLoggingGatewayApi, bleLoggingGatewayApi, crashReportGatewayApi, schedulersWrapper, developerOptionsGatewayApi, errorClassifierApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
