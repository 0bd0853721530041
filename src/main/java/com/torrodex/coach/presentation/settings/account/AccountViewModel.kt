/*
 * Account screen view model, typed to AccountView and AccountPresenter, adding no members.
 */
package com.torrodex.coach.presentation.settings.account

import com.torrodex.coach.presentation.common.base.BaseViewModel

class AccountViewModel : BaseViewModel<AccountView, AccountPresenter>()
