/*
 * Lets Toothpick build ServiceControllerImplementation.Provider by resolving the controller from
 * the requesting scope and wrapping it. Every annotation flag returns false, so nothing is scoped
 * or kept as a singleton. The target scope is the registry scope itself.
 */
package com.torrodex.coach.device.service

import toothpick.Factory
import toothpick.Scope

class `ServiceControllerImplementation$Provider__Factory` : Factory<ServiceControllerImplementation.Provider> {
    override fun createInstance(scope: Scope): ServiceControllerImplementation.Provider {
        return getTargetScope(scope).getInstance(ServiceControllerImplementation::class.java)
            .let { ServiceControllerImplementation.Provider(it) }
    }

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(registryScope: Scope) = registryScope

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false
}
