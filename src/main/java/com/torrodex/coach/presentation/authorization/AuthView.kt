package com.torrodex.coach.presentation.authorization

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.offline.OfflineView
import com.torrodex.coach.presentation.model.state.BackIconType

/**
 * Screen contract of the auth activity: its toolbar and the offline indicator.
 */
interface AuthView : BaseView, OfflineView {

    fun changeToolbarVisibility(visible: Boolean)

    fun changeToolbarBackIcon(icon: BackIconType)

    fun changeToolbarText(text: String)
}
