/*
 * Builds the Provider wrapper for DashboardMetricsFetcherImplementation through toothpick: each
 * createInstance call resolves the implementation from the scope and wraps it in a new Provider.
 */
package com.torrodex.coach.data.local.dashboard_values

import toothpick.Factory
import toothpick.Scope

public class `DashboardMetricsFetcherImplementation$Provider__Factory` : Factory<com.torrodex.coach.data.local.dashboard_values.DashboardMetricsFetcherImplementation.Provider> {

	override fun createInstance(scope: Scope): com.torrodex.coach.data.local.dashboard_values.DashboardMetricsFetcherImplementation.Provider {
		return com.torrodex.coach.data.local.dashboard_values.DashboardMetricsFetcherImplementation.Provider(getTargetScope(scope).getInstance(com.torrodex.coach.data.local.dashboard_values.DashboardMetricsFetcherImplementation::class.java))
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	/**
	 * Returning the passed scope unchanged means the implementation is resolved in whichever scope
	 * asks, and with every annotation flag false no instance is kept as a singleton or released.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

}
