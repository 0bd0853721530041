/*
 * Creates a PictureShareStateProvider for Toothpick and hands it the PictureShareEvents.Delegate
 * bound in the requesting scope. No annotation flag is set, and a new provider is built on each
 * call.
 */
package com.torrodex.coach.presentation.overlay;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PictureShareStateProvider__Factory implements Factory<PictureShareStateProvider> {

  @Override
  @SuppressWarnings("unchecked")
  public PictureShareStateProvider createInstance(Scope scope) {
    Scope scopeWithoutAnnotations = getTargetScope(scope);
    // Only the nested Delegate type is requested here. PictureShareMainPresenter__Factory looks up
    // PictureShareEvents itself, which is a separate binding key.
    com.torrodex.coach.presentation.overlay.state.PictureShareEvents.Delegate params0 = (com.torrodex.coach.presentation.overlay.state.PictureShareEvents.Delegate)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.overlay.state.PictureShareEvents.Delegate.class);
    // The single constructor argument is the delegate resolved just above.
    PictureShareStateProvider pictureShareStateProvider = new com.torrodex.coach.presentation.overlay.PictureShareStateProvider(params0);
    return pictureShareStateProvider;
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
    return false;
  }

}
