/*
 * Pairs the personal data contents view with its presenter and adds no members.
 */
package com.torrodex.coach.presentation.common.pdContents

import com.torrodex.coach.presentation.common.base.BaseViewModel

class PersonalDataContentsViewModel : BaseViewModel<PersonalDataContentsView, PersonalDataContentsPresenter>()
