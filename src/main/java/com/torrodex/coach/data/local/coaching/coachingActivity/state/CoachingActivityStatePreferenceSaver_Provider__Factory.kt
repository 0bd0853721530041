/*
 * Creates the saver's Provider for Toothpick by asking the given scope for a
 * CoachingActivityStatePreferenceSaver and wrapping it, with a new Provider built on each call.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.state

import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by the binary name of the nested Provider class
class `CoachingActivityStatePreferenceSaver$Provider__Factory` : Factory<CoachingActivityStatePreferenceSaver.Provider> {
  override fun createInstance(scope: Scope): CoachingActivityStatePreferenceSaver.Provider {
    val instance = getTargetScope(scope).getInstance(CoachingActivityStatePreferenceSaver::class.java)
    return CoachingActivityStatePreferenceSaver.Provider(instance)
  }

  /**
   * Resolves in the caller's own scope, since no scope annotation applies.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags are false, so Toothpick treats the binding as unscoped and does not
   * keep it as a singleton.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
