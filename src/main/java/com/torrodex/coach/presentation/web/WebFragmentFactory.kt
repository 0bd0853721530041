/*
 * Toothpick factory for WebFragment. It builds the fragment with its no-argument constructor, then
 * injects its members from the scope it is given, unchanged. Because every annotation query
 * returns false, each request creates a new fragment that is neither scoped, singleton nor
 * releasable.
 */
package com.torrodex.coach.presentation.web

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `WebFragment$$Factory` : Factory<WebFragment> {
    override fun createInstance(scope: Scope): WebFragment {
        val targetScope = getTargetScope(scope)
        val fragment = WebFragment()
        memberInjector.inject(fragment, targetScope)
        return fragment
    }

    private val memberInjector: MemberInjector<WebFragment> = `WebFragment$$MemberInjector`()

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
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
}
