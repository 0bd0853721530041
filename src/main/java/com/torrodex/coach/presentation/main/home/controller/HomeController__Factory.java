/*
 * Builds a HomeController whose only dependency, L10n, is looked up in the caller's scope.
 */
package com.torrodex.coach.presentation.main.home.controller;

import com.torrodex.coach.presentation.common.resources.L10n;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeController__Factory implements Factory<HomeController> {
  @Override public HomeController createInstance(Scope scope) {
    // The lookup is chained into one expression because there is a single dependency. If L10n
    // cannot be provided, getInstance throws before any controller exists.
    L10n l10n = getTargetScope(scope).getInstance(L10n.class);
    return new HomeController(l10n);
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
