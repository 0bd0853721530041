/*
 * Toothpick factory that creates a PersonalDataContentsFragment with its no-argument constructor,
 * then injects its fields through the member injector using the scope it was given.
 */
package com.torrodex.coach.presentation.settings.help.pdContents

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class PersonalDataContentsFragment__Factory : Factory<PersonalDataContentsFragment> {

    private val memberInjector: MemberInjector<PersonalDataContentsFragment> = PersonalDataContentsFragment__MemberInjector()

    override fun createInstance(scope: Scope): PersonalDataContentsFragment {
        val customScope = getTargetScope(scope)
        val fragment = PersonalDataContentsFragment()
        memberInjector.inject(fragment, customScope)
        return fragment
    }

    /**
     * All flags are false and the target scope is the caller's, so no scope or singleton
     * annotation applies to the fragment.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope
}
