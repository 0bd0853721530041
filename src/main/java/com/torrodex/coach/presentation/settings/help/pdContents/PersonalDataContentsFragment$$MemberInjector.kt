package com.torrodex.coach.presentation.settings.help.pdContents

import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector
import toothpick.MemberInjector
import toothpick.Scope

class PersonalDataContentsFragment__MemberInjector : MemberInjector<PersonalDataContentsFragment> {

    override fun inject(target: PersonalDataContentsFragment, scope: Scope) {
        // The base fragment's fields (the crash logger read in onCreate) are injected first.
        BaseFragment__MemberInjector().inject(target, scope)
        // Looks up the view model bound by PersonalDataContentsModule in this scope.
        target.viewModel  = scope.getInstance(PersonalDataContentsViewModel::class.java)
    }
}
