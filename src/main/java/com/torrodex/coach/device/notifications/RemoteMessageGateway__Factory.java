/*
 * Assembles a RemoteMessageGateway for Toothpick from two values resolved in the scope passed to
 * createInstance: the XmsMessagingServiceApi binding and the SchedulersWrapper.
 */
package com.torrodex.coach.device.notifications;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.xmsadapter.services.push.XmsMessagingServiceApi;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteMessageGateway__Factory implements Factory<RemoteMessageGateway> {
  @Override
  public RemoteMessageGateway createInstance(Scope scope) {
    // The target scope is kept in a local so both lookups use the same scope. The arguments follow
    // the constructor's order, messaging API first.
    Scope targetScope = getTargetScope(scope);
    XmsMessagingServiceApi xmsMessagingServiceApi = targetScope.getInstance(XmsMessagingServiceApi.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    return new RemoteMessageGateway(xmsMessagingServiceApi, schedulersWrapper);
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
