package com.torrodex.coach.presentation.settings.account

import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector
import toothpick.MemberInjector
import toothpick.Scope

class AccountFragment__MemberInjector : MemberInjector<AccountFragment> {
    /**
     * Until this runs, reading the lateinit viewModel throws.
     */
    override fun inject(target: AccountFragment, scope: Scope) {
        // The base fragment's fields (the crash logger read in onCreate) are injected first.
        BaseFragment__MemberInjector().inject(target, scope)
        target.viewModel = scope.getInstance(AccountViewModel::class.java)
    }
}
