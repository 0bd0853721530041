package com.torrodex.coach.presentation.authorization.newApp

import toothpick.MemberInjector
import toothpick.Scope

@Suppress("ClassName")
class `NewAppFragment$$MemberInjector` : MemberInjector<NewAppFragment> {

    /**
     * Fills viewModel from the scope, which must have NewAppViewModel bound.
     */
    override fun inject(fragment: NewAppFragment, scope: Scope) {
        fragment.viewModel = scope.getInstance(NewAppViewModel::class.java)
    }
}
