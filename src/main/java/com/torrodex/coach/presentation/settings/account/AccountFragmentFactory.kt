/*
 * Builds AccountFragment for Toothpick without reflection. createInstance calls the no-argument
 * constructor and then fills its @Inject fields through the member injector, using the scope it
 * was given.
 */
package com.torrodex.coach.presentation.settings.account

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class AccountFragment__Factory : Factory<AccountFragment> {
    private val memberInjector: MemberInjector<AccountFragment> = AccountFragment__MemberInjector()

    /**
     * Every annotation flag is false and getTargetScope returns its argument unchanged, so each
     * request builds a new fragment in the caller's scope.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): AccountFragment {
        val targetScope = getTargetScope(scope)
        val instance = AccountFragment()
        memberInjector.inject(instance, targetScope)
        return instance
    }
}
