/*
 * Supplies DistantActivityRepository to the Toothpick injector. createInstance resolves a
 * StdManager, a SchedulersWrapper, a DCSportGatewayApi, an ActivityMeasuresFilter and a
 * StdActivityConverter from the requesting scope. It passes them, in that order, to the
 * constructor. Because every flag method returns false, the repository is built anew for each
 * request in the scope that asked for it.
 */
package com.torrodex.coach.data.distant;

import com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter;
import com.torrodex.coach.data.converter.activity.StdActivityConverter;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.sportstrackingdata.StdManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DistantActivityRepository__Factory implements Factory<DistantActivityRepository> {
  @Override
  public DistantActivityRepository createInstance(Scope scope) {
    // Lookups happen in parameter order, and the first one that cannot be resolved stops
    // construction.
    Scope targetScope = getTargetScope(scope);
    StdManager stdManager = targetScope.getInstance(StdManager.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    DCSportGatewayApi sportGatewayApi = targetScope.getInstance(DCSportGatewayApi.class);
    ActivityMeasuresFilter activityMeasuresFilter = targetScope.getInstance(ActivityMeasuresFilter.class);
    StdActivityConverter stdActivityConverter = targetScope.getInstance(StdActivityConverter.class);
    DistantActivityRepository distantActivityRepository = new DistantActivityRepository(stdManager, schedulersWrapper, sportGatewayApi, activityMeasuresFilter, stdActivityConverter);
    return distantActivityRepository;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means no ancestor scope is chosen for creation, so the
    // repository is made wherever it was requested.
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
