/*
 * Builds FeelingMessagesFetcher for Toothpick, taking its Context and UserInteractor from the
 * scope it was requested in. Every annotation flag returns false, so instances are neither
 * singletons nor bound to a scope.
 */
package com.torrodex.coach.presentation.dashboard.main.helper

import android.content.Context

import com.torrodex.coach.domain.interactors.UserInteractor

import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the "<Class>$$Factory" name.
class `FeelingMessagesFetcher$$Factory` : Factory<FeelingMessagesFetcher> {

    /**
     * Resolves both dependencies from the target scope, which here is the requesting scope itself,
     * then calls the constructor.
     */
    override fun createInstance(scope: Scope): FeelingMessagesFetcher {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java)
        val userProvider = targetScope.getInstance(UserInteractor::class.java)
        return FeelingMessagesFetcher(context, userProvider)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
