/*
 * Builds a new LinkedCoachingIdsReader on each createInstance call. It resolves four dependencies
 * from the requesting scope: a Context, a CrashReportGatewayApi, a DCDataObjectMapper and a
 * SchedulersWrapper. These go to the constructor in that order. All annotation flags are false,
 * which tells Toothpick the class carries no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.data.local.linked;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of LinkedCoachingIdsReader: builds it with its constructor's dependencies from the caller's scope.
 */
public final class LinkedCoachingIdsReader__Factory implements Factory<LinkedCoachingIdsReader> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public LinkedCoachingIdsReader createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so all four lookups go to the scope the caller
    // asked.
    final Scope scope$$ = getTargetScope(scope);
    android.content.Context context = scope$$.getInstance(android.content.Context.class);
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi crashReportGateway = scope$$.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    com.torrodex.coach.data.local.linked.DCDataObjectMapper mapper = scope$$.getInstance(com.torrodex.coach.data.local.linked.DCDataObjectMapper.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulers = scope$$.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new LinkedCoachingIdsReader(context, crashReportGateway, mapper, schedulers);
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
