/*
 * Toothpick factory that builds a PictureShareStateProvider.Provider around the
 * PictureShareStateProvider it resolves from the scope. Every annotation check returns false, and
 * each createInstance call makes a new Provider.
 */
package com.torrodex.coach.presentation.overlay

import toothpick.Factory
import toothpick.Scope

class `PictureShareStateProvider$Provider__Factory` : Factory<PictureShareStateProvider.Provider> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): PictureShareStateProvider.Provider {
    return PictureShareStateProvider.Provider(
    getTargetScope(scope).getInstance(com.torrodex.coach.presentation.overlay.PictureShareStateProvider::class.java))
  }

  /**
   * This returns the scope it is given, so the wrapped instance is resolved from the requesting
   * scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
