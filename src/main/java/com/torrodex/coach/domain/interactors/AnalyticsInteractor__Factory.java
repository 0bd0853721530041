/*
 * Creates an AnalyticsInteractor for the Toothpick injector by resolving the analytics gateway and
 * the crash reporter from the scope it receives and passing them in constructor order. Every
 * annotation flag returns false, so no scoping or singleton behaviour is declared.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.AnalyticsGatewayApi;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsInteractor__Factory implements Factory<AnalyticsInteractor> {
@Override public AnalyticsInteractor createInstance(Scope scope) {
Scope targetScope = getTargetScope(scope);
AnalyticsGatewayApi param1 = targetScope.getInstance(AnalyticsGatewayApi.class);
CrashReportGatewayApi param2 = targetScope.getInstance(CrashReportGatewayApi.class);
return new AnalyticsInteractor(param1, param2);
}
@Override public Scope getTargetScope(Scope scope) {
return scope;
}
@Override public boolean hasReleasableAnnotation() {
return false;
}
@Override public boolean hasProvidesReleasableAnnotation() {
return false;
}
@Override public boolean hasProvidesSingletonAnnotation() {
return false;
}
@Override public boolean hasScopeAnnotation() {
return false;
}
@Override public boolean hasSingletonAnnotation() {
return false;
}
}
