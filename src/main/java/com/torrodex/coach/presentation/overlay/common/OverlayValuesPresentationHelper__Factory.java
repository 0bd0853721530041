/*
 * Creates an OverlayValuesPresentationHelper, which has no dependencies, so createInstance never
 * reads the scope it is given.
 */
package com.torrodex.coach.presentation.overlay.common;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class OverlayValuesPresentationHelper__Factory implements Factory<OverlayValuesPresentationHelper> {

  @Override
  @SuppressWarnings("unchecked")
  public OverlayValuesPresentationHelper createInstance(Scope scope) {
    // No target scope is fetched here because nothing is looked up. If the helper's constructor
    // gains parameters, they would first have to be resolved from the scope, as in the other
    // factories.
    OverlayValuesPresentationHelper overlayValuesPresentationHelper = new com.torrodex.coach.presentation.overlay.common.OverlayValuesPresentationHelper();
    return overlayValuesPresentationHelper;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // With every flag false, the helper is unscoped and each createInstance call returns a new
    // instance.
    return false;
  }

}
