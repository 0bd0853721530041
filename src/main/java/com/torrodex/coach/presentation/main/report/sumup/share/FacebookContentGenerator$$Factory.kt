/*
 * Creates FacebookContentGenerator instances for Toothpick. Every annotation flag reports false,
 * and getTargetScope returns the scope it is given, so each createInstance call resolves the
 * dependencies from the caller's scope and builds a new object.
 */
package com.torrodex.coach.presentation.main.report.sumup.share

import android.content.Context
import com.torrodex.coach.domain.entities.BuildConfiguration
import toothpick.Factory
import toothpick.Scope

class `FacebookContentGenerator$$Factory` : Factory<FacebookContentGenerator> {
    override fun hasScopeAnnotation(): Boolean {
        return false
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

    override fun createInstance(scope: Scope): FacebookContentGenerator {
        val targetScope = getTargetScope(scope)
        // Dependencies are looked up in the resolved scope in the same order the constructor takes
        // them.
        val configuration = targetScope.getInstance<BuildConfiguration>(BuildConfiguration::class.java)
        val context = targetScope.getInstance(Context::class.java)
        val dataGenerator = targetScope.getInstance(ShareDataGenerator::class.java)
        return FacebookContentGenerator(configuration, context, dataGenerator)
    }
}
