package com.torrodex.coach.presentation.authorization.newApp

import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector
import toothpick.MemberInjector
import toothpick.Scope

class NewAppFragment__MemberInjector : MemberInjector<NewAppFragment> {

    /**
     * Fills viewModel from the scope, which must have NewAppViewModel bound.
     */
    override fun inject(fragment: NewAppFragment, scope: Scope) {
        // The base fragment's fields (the crash logger read in onCreate) are injected first.
        BaseFragment__MemberInjector().inject(fragment, scope)
        fragment.viewModel = scope.getInstance(NewAppViewModel::class.java)
    }
}
