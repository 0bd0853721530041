/*
 * Screen contract that shows the session settings as a list of items.
 */
package com.torrodex.coach.presentation.settings.session.home

import com.torrodex.coach.presentation.common.base.BaseView

interface SessionSettingListView : BaseView {

    fun showSessionSettings(settings: List<SessionSettingListItem>)
}
