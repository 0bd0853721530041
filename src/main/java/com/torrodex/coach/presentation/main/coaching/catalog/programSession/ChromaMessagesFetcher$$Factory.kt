/*
 * Builds ChromaMessagesFetcher instances for Toothpick by pulling a Context and a UserInteractor
 * from the scope passed in and calling the constructor with them.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import android.content.Context
import com.torrodex.coach.domain.interactors.UserInteractor
import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by its generated class name
@Suppress("unused")
class `ChromaMessagesFetcher$$Factory` : Factory<ChromaMessagesFetcher> {

    /**
     * All five annotation flags return false, so the created instance is neither bound to a scope
     * nor kept as a singleton.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): ChromaMessagesFetcher {
        val s = getTargetScope(scope)
        val param1: Context = s.getInstance(Context::class.java)
        val param2: UserInteractor = s.getInstance(UserInteractor::class.java)
        return ChromaMessagesFetcher(param1, param2)
    }

    override fun getTargetScope(scope: Scope): Scope = scope
}
