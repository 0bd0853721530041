/*
 * Creates an AppStyleInteractor for the Toothpick injector by looking up its
 * DashboardImageStateSaver in the scope passed in, which getTargetScope returns unchanged. Every
 * annotation flag returns false, so no scope, singleton or releasable binding is declared.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.DashboardImageStateSaver;

import toothpick.Factory;
import toothpick.Scope;

public final class AppStyleInteractor__Factory implements Factory<AppStyleInteractor> {
@Override public AppStyleInteractor createInstance(Scope scope) {
Scope targetScope = getTargetScope(scope);
DashboardImageStateSaver param1 = targetScope.getInstance(DashboardImageStateSaver.class);
return new AppStyleInteractor(param1);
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
