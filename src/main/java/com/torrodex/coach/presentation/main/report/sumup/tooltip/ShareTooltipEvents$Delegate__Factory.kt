/*
 * Toothpick factory that builds a new ShareTooltipEvents.Delegate on each request. It reports no
 * scope, singleton or releasable annotations, so separate injections get separate instances with
 * their own show state.
 */
package com.torrodex.coach.presentation.main.report.sumup.tooltip

import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [ShareTooltipEvents.Delegate].
 */
class `ShareTooltipEvents$Delegate__Factory` : Factory<ShareTooltipEvents.Delegate> {

	override fun createInstance(scope: Scope): ShareTooltipEvents.Delegate =
        ShareTooltipEvents.Delegate()

    /**
     * Binds the instance in whatever scope asks for it.
     */
    override fun getTargetScope(scope: Scope) = scope

	override fun hasReleasableAnnotation() = false

	override fun hasScopeAnnotation() = false

	override fun hasProvidesSingletonAnnotation() = false

	override fun hasProvidesReleasableAnnotation() = false

	override fun hasSingletonAnnotation() = false

}
