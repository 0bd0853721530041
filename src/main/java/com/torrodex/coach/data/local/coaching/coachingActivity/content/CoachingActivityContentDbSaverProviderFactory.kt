/*
 * Builds the saver's Provider for Toothpick by fetching the saver from the given scope and
 * wrapping it.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.content

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by its class name.
class `CoachingActivityContentDbSaver$Provider__Factory` :
    Factory<CoachingActivityContentDbSaver.Provider> {
    override fun createInstance(scope: Scope): CoachingActivityContentDbSaver.Provider =
        CoachingActivityContentDbSaver.Provider(
            getTargetScope(scope).getInstance(CoachingActivityContentDbSaver::class.java)
        )

    /**
     * Uses the caller's scope unchanged, so the saver comes from whichever scope asks for the
     * provider.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With every annotation flag false, Toothpick caches nothing here, and each call builds a new
     * Provider.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
