/*
 * Toothpick factory that builds a CacheLastModifiedInterceptor. It takes the ImagesCacheInteractor
 * and the BuildConfiguration from the given scope. All annotation flags are false, so each call
 * creates a new instance.
 */
package com.torrodex.coach.data.common.pic

import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.interactors.ImagesCacheInteractor
import toothpick.Factory
import toothpick.Scope

class `CacheLastModifiedInterceptor$$Factory` : Factory<CacheLastModifiedInterceptor> {

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Both dependencies are looked up in the scope returned by getTargetScope, which is the
     * requesting scope itself.
     */
    override fun createInstance(scope: Scope): CacheLastModifiedInterceptor = with(getTargetScope(scope)) {
        CacheLastModifiedInterceptor(
                interactor = getInstance(ImagesCacheInteractor::class.java),
                config = getInstance(BuildConfiguration::class.java)
        )
    }

}
