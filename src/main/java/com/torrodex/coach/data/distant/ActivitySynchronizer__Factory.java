/*
 * Supplies ActivitySynchronizer to the Toothpick injector. createInstance resolves five
 * collaborators from the requesting scope: a StdManager, a DCSportGatewayApi, a DeviceIdRetriever,
 * a StdActivityConverter and a SchedulersWrapper. It then passes them to the constructor in that
 * order. Every flag method returns false, so the type is unscoped and not releasable.
 */
package com.torrodex.coach.data.distant;

import com.torrodex.coach.data.converter.activity.StdActivityConverter;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.realEntities.DeviceIdRetriever;
import com.torrodex.coach.sportstrackingdata.StdManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ActivitySynchronizer__Factory implements Factory<ActivitySynchronizer> {
  @Override
  public ActivitySynchronizer createInstance(Scope scope) {
    // All five lookups go through the same target scope, and each one must resolve before the
    // constructor is reached.
    Scope targetScope = getTargetScope(scope);
    StdManager stdManager = targetScope.getInstance(StdManager.class);
    DCSportGatewayApi sportGatewayApi = targetScope.getInstance(DCSportGatewayApi.class);
    DeviceIdRetriever deviceIdRetriever = targetScope.getInstance(DeviceIdRetriever.class);
    StdActivityConverter stdActivityConverter = targetScope.getInstance(StdActivityConverter.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    // The argument order follows the constructor signature, so adding or reordering constructor
    // parameters means changing this call too.
    ActivitySynchronizer activitySynchronizer = new ActivitySynchronizer(stdManager, sportGatewayApi, deviceIdRetriever, stdActivityConverter, schedulersWrapper);
    return activitySynchronizer;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
