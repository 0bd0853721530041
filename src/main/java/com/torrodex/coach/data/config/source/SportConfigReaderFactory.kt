/*
 * Supplies SportConfigReader to Toothpick by calling its no-argument constructor, resolving in
 * whatever scope it is given and reporting no singleton, releasable or scope annotations.
 */
package com.torrodex.coach.data.config.source

import toothpick.Factory
import toothpick.Scope

/**
 * Auto-generated factory for [SportConfigReader]
 */
class `SportConfigReader$$Factory` : Factory<SportConfigReader> {

    override fun createInstance(scope: Scope): SportConfigReader = SportConfigReader()

    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

}
