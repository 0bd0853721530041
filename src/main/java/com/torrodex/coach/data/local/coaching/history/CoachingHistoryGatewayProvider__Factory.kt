/*
 * Builds CoachingHistoryGateway.Provider objects for the Toothpick container. createInstance
 * resolves a CoachingHistoryGateway from the target scope and passes it to the Provider
 * constructor.
 */
package com.torrodex.coach.data.local.coaching.history

import toothpick.Factory
import toothpick.Scope

@Suppress("CanBeVal", "ClassName", "DANGEROUS_CHARACTERS", "DEPRECATION", "NAME_SHADOWING", "PackageDirectoryMismatch", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "SpellCheckingInspection", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "CascadeIf", "MemberVisibilityCanBeInternal", "OVERRIDE_BY_INLINE", "ProtectedInFinal", "RedundantNullable", "RedundantSetter", "RedundantUnitReturnType", "UsePropertyAccessSyntax")
class `CoachingHistoryGateway$Provider__Factory` : Factory<CoachingHistoryGateway.Provider> {
    public override fun createInstance(scope: Scope): CoachingHistoryGateway.Provider {
        // The target scope is the requesting scope itself, so the gateway is resolved in whatever
        // scope the request comes from.
        val targetScope = getTargetScope(scope)
        return CoachingHistoryGateway.Provider(targetScope.getInstance(CoachingHistoryGateway::class.java))
    }

    public override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * This flag and the four below all return false. They tell Toothpick that the Provider has no
     * singleton, scope or releasable annotation, so it is bound to no particular scope and is not
     * kept as a single instance.
     */
    public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasScopeAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
