/*
 * A Toothpick factory for NewAppFragment. It keeps one member injector for its lifetime and uses
 * the scope it is given as the target scope. It creates each fragment through the no-argument
 * constructor and then injects its fields from that scope. Every annotation query returns false.
 */
package com.torrodex.coach.presentation.authorization.newApp

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("ClassName")
class `NewAppFragment$$Factory` : Factory<NewAppFragment> {

    private val memberInjector: MemberInjector<NewAppFragment> = `NewAppFragment$$MemberInjector`()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): NewAppFragment = getTargetScope(scope)
        .let { targetScope -> NewAppFragment().apply { memberInjector.inject(this, targetScope) } }

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
