package com.torrodex.coach.presentation.settings.account

import toothpick.MemberInjector
import toothpick.Scope

class `AccountFragment$$MemberInjector` : MemberInjector<AccountFragment> {
    /**
     * Until this runs, reading the lateinit viewModel throws.
     */
    override fun inject(target: AccountFragment, scope: Scope) {
        target.viewModel = scope.getInstance(AccountViewModel::class.java)
    }
}
