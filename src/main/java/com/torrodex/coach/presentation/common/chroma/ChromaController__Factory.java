/*
 * Creates a ChromaController for Toothpick by resolving a Cicerone Router from the requesting
 * scope and passing it to the constructor. Each createInstance call builds a new controller.
 */
package com.torrodex.coach.presentation.common.chroma;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ChromaController__Factory implements Factory<ChromaController> {
  @Override
  public ChromaController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The router comes from whatever scope asked for the controller, so the controller navigates
    // with that scope's Router binding.
    Router router = targetScope.getInstance(Router.class);
    return
        new ChromaController(router
        );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags return false, so the controller is reported as neither scoped,
   * singleton nor releasable.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
