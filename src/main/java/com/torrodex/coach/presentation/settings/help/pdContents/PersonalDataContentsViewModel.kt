/*
 * View model for the personal data contents screen, holding no state beyond BaseViewModel.
 */
package com.torrodex.coach.presentation.settings.help.pdContents

import com.torrodex.coach.presentation.common.base.BaseViewModel

class PersonalDataContentsViewModel : BaseViewModel<PersonalDataContentsView, PersonalDataContentsPresenter>()
