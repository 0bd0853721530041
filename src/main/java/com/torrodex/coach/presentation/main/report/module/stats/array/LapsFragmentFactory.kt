/*
 * Builds a LapsFragment without arguments and injects its members from the given scope, which is
 * used unchanged. Because it reports no scope, singleton or releasable annotation, every call
 * makes a new fragment.
 */
package com.torrodex.coach.presentation.main.report.module.stats.array

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `LapsFragment$$Factory` : Factory<LapsFragment> {

  private val memberInjector: MemberInjector<LapsFragment> = `LapsFragment$$MemberInjector`()

  override fun createInstance(scope: Scope): LapsFragment {
    val targetScope = getTargetScope(scope)
    return LapsFragment()
        .apply { memberInjector.inject(this, targetScope) }

  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false
}
