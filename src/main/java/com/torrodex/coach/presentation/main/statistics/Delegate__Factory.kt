/*
 * Supplies StatisticsStateEvents.Delegate to the Toothpick injector: createInstance builds a
 * Delegate through its no-argument constructor, getTargetScope keeps the requesting scope, and
 * every annotation query answers false.
 */
package com.torrodex.coach.presentation.main.statistics

import toothpick.Factory
import toothpick.Scope

 class `StatisticsStateEvents$Delegate__Factory` : Factory<StatisticsStateEvents.Delegate> {

  /**
   * Nothing is cached here, so each call yields a separate Delegate.
   */
  override fun createInstance(scope: Scope): StatisticsStateEvents.Delegate {
    return StatisticsStateEvents.Delegate()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
