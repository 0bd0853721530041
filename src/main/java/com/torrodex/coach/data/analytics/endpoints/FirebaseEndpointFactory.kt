/*
 * Toothpick factory that builds a FirebaseEndpoint from the Context found in the given scope.
 * Every annotation flag returns false.
 */
package com.torrodex.coach.data.analytics.endpoints

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `FirebaseEndpoint$$Factory` : Factory<FirebaseEndpoint> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    /**
     * The scope is returned unchanged, so the Context is looked up in whatever scope requests the
     * endpoint.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): FirebaseEndpoint = with(getTargetScope(scope)) {
        FirebaseEndpoint(
                context = getInstance(Context::class.java)
        )
    }

}
