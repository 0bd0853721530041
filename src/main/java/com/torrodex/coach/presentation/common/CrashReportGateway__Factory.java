/*
 * Builds a CrashReportGateway for Toothpick from two scope lookups, a BuildConfiguration and an
 * XmsCrashReportServiceApi, passed to its constructor in that order, with no member injection
 * afterwards and no scope or singleton flags set.
 */
package com.torrodex.coach.presentation.common;

import toothpick.Factory;
import toothpick.Scope;

public final class CrashReportGateway__Factory implements Factory<CrashReportGateway> {
  @Override public CrashReportGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups use the scope getTargetScope returns, which is the caller's own scope, so a
    // child scope can bind either type differently.
    CrashReportGateway crashReportGateway = new CrashReportGateway(
        (com.torrodex.coach.domain.entities.BuildConfiguration) targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class),
        (com.torrodex.coach.xmsadapter.services.crash.XmsCrashReportServiceApi) targetScope.getInstance(com.torrodex.coach.xmsadapter.services.crash.XmsCrashReportServiceApi.class)
    );
    return crashReportGateway;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
