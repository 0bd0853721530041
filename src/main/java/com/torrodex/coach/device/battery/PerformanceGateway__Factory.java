/*
 * Wires a PerformanceGateway for Toothpick: createInstance pulls a Context, a PowerManagerChecker,
 * an AppPerformanceSaver and a SchedulersWrapper from the caller's scope and passes them to the
 * constructor in that order. Because getTargetScope returns its argument unchanged, the lookups
 * and the new gateway belong to the scope that asked.
 */
package com.torrodex.coach.device.battery;

import toothpick.Factory;
import toothpick.Scope;

public final class PerformanceGateway__Factory implements Factory<PerformanceGateway> {
  @Override
  @SuppressWarnings("unchecked")
  public PerformanceGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(android.content.Context.class);
    Object parentImpl_;
    // PowerManagerChecker is requested by its class. Without another binding, Toothpick can build
    // it through PowerManagerChecker__Factory, which needs its own Context and BuildConfiguration.
    parentImpl_ = targetScope.getInstance(com.torrodex.coach.device.battery.PowerManagerChecker.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(com.torrodex.coach.domain.gateways.AppPerformanceSaver.class);
    Object parentImpl___;
    parentImpl___ = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    PerformanceGateway performanceGateway = new PerformanceGateway((android.content.Context) parentImpl, (com.torrodex.coach.device.battery.PowerManagerChecker) parentImpl_, (com.torrodex.coach.domain.gateways.AppPerformanceSaver) parentImpl__, (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) parentImpl___);
    return performanceGateway;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
