/*
 * createInstance asks the target scope for an android Context, then a CrashReportGatewayApi, and
 * passes both to the DidomiManager constructor in that order. getTargetScope returns the scope it
 * receives, and every annotation query answers false. So Toothpick ties the manager to no scope
 * and keeps no instance of it, and each resolution through this factory builds a new one.
 */
package com.torrodex.coach.data;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of DidomiManager: builds it with its constructor's dependencies from the caller's scope.
 */
public final class DidomiManager__Factory implements Factory<DidomiManager> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public DidomiManager createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    android.content.Context context = scope$$.getInstance(android.content.Context.class);
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi crashReportGateway = scope$$.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    return new DidomiManager(context, crashReportGateway);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
