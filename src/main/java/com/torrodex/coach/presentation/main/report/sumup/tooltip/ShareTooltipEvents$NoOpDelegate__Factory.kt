/*
 * Toothpick factory that builds a new ShareTooltipEvents.NoOpDelegate on each request. All
 * annotation flags are false, so nothing is cached. Every instance ignores notifications and
 * exposes a stream that never emits.
 */
package com.torrodex.coach.presentation.main.report.sumup.tooltip

import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [ShareTooltipEvents.NoOpDelegate].
 */
class `ShareTooltipEvents$NoOpDelegate__Factory` : Factory<ShareTooltipEvents.NoOpDelegate> {

	override fun createInstance(scope: Scope): ShareTooltipEvents.NoOpDelegate =
        ShareTooltipEvents.NoOpDelegate()

    override fun getTargetScope(scope: Scope) = scope

	override fun hasReleasableAnnotation() = false

	override fun hasScopeAnnotation() = false

	override fun hasProvidesSingletonAnnotation() = false

	override fun hasProvidesReleasableAnnotation() = false

	override fun hasSingletonAnnotation() = false

}
