package com.torrodex.coach.presentation.settings.help.pdContents

import toothpick.MemberInjector
import toothpick.Scope

class `PersonalDataContentsFragment$$MemberInjector` : MemberInjector<PersonalDataContentsFragment> {

    override fun inject(target: PersonalDataContentsFragment, scope: Scope) {
        // Looks up the view model bound by PersonalDataContentsModule in this scope.
        target.viewModel  = scope.getInstance(PersonalDataContentsViewModel::class.java)
    }
}
