/*
 * Toothpick factory that builds a HrSensorPreProcessingGateway.Provider by resolving the gateway
 * from the given scope. Every annotation query returns false and the target scope is the scope
 * passed in.
 */
package com.torrodex.coach.device.bluetooth

import toothpick.Factory
import toothpick.Scope

class `HrSensorPreProcessingGateway$Provider__Factory` : Factory<HrSensorPreProcessingGateway.Provider> {
	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): HrSensorPreProcessingGateway.Provider {
		val targetScope = getTargetScope(scope)
		// Each call makes a new Provider, while the gateway's own binding decides whether it is
		// shared.
		return com.torrodex.coach.device.bluetooth.HrSensorPreProcessingGateway.Provider(
			targetScope.getInstance(com.torrodex.coach.device.bluetooth.HrSensorPreProcessingGateway::class.java)
		)
	}
}
