/*
 * Fills WebFragment.viewModel from the given scope; the factory calls it after construction.
 */
package com.torrodex.coach.presentation.web

import toothpick.MemberInjector
import toothpick.Scope

class `WebFragment$$MemberInjector` : MemberInjector<WebFragment> {
    override fun inject(target: WebFragment, scope: Scope) {
        target.viewModel = scope.getInstance(WebFragmentViewModel::class.java )
    }

}
