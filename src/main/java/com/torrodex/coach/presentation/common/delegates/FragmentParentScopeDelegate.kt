package com.torrodex.coach.presentation.common.delegates

import toothpick.Scope

/**
 * The scope of a fragment's parent (its parent fragment's, else its activity's), read only when a
 * child scope is opened, since the parent's scope exists only once the fragment is attached.
 */
class FragmentParentScopeDelegate(private val parentScope: () -> Scope) {

    /** Opens (or finds) the child scope [name] of the parent's scope. */
    fun openNestedScope(name: Any): Scope = parentScope().openSubScope(name)
}
