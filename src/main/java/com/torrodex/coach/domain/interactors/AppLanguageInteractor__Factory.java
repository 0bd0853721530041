/*
 * Creates an AppLanguageInteractor for the Toothpick injector by resolving its single
 * AppLanguageSaver from the scope it is given. getTargetScope returns that same scope, and every
 * annotation flag returns false, so no scope or singleton binding is declared.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.AppLanguageSaver;

import toothpick.Factory;
import toothpick.Scope;

public final class AppLanguageInteractor__Factory implements Factory<AppLanguageInteractor> {
@Override public AppLanguageInteractor createInstance(Scope scope) {
Scope targetScope = getTargetScope(scope);
AppLanguageSaver param1 = targetScope.getInstance(AppLanguageSaver.class);
return new AppLanguageInteractor(param1);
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
