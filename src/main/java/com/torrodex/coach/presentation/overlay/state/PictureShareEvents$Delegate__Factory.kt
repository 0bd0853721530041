/*
 * Tells Toothpick how to build PictureShareEvents.Delegate: every annotation check answers false,
 * so no instance is cached as a singleton or marked releasable. getTargetScope keeps whatever
 * scope the request came from, and createInstance builds a Delegate with no dependencies.
 */
package com.torrodex.coach.presentation.overlay.state

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by the binary name of PictureShareEvents.Delegate
class `PictureShareEvents$Delegate__Factory` : Factory<PictureShareEvents.Delegate> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * No singleton flag is set, so each request through this factory gets a new Delegate with its
     * own pair of subjects.
     */
    override fun createInstance(scope: Scope): PictureShareEvents.Delegate {
        return PictureShareEvents.Delegate()
    }
}
