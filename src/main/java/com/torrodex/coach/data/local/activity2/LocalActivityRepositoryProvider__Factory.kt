/*
 * Toothpick factory that builds LocalActivityRepository.Provider by fetching the repository from
 * the given scope and wrapping it. Every annotation query returns false and getTargetScope returns
 * the scope passed in, so the provider is bound to no particular scope.
 */
package com.torrodex.coach.data.local.activity2

import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by the nested class' binary name plus "__Factory"
class `LocalActivityRepository$Provider__Factory` : Factory<LocalActivityRepository.Provider> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): LocalActivityRepository.Provider {
    val targetScope = getTargetScope(scope)
    return LocalActivityRepository.Provider(targetScope.getInstance(LocalActivityRepository::class.java))
  }
}
