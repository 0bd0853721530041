/*
 * Screen contract that shows the user's profile values with the language's display name.
 */
package com.torrodex.coach.presentation.settings.user

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.presentation.common.base.BaseView

interface ProfileView : BaseView {

    fun showSettingsValues(user: DCUser, langName: String)
}
