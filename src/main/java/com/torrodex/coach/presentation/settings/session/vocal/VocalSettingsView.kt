/*
 * Screen contract that shows the vocal settings as a list of items.
 */
package com.torrodex.coach.presentation.settings.session.vocal

import com.torrodex.coach.presentation.common.base.BaseView

interface VocalSettingsView : BaseView {

    fun showInfos(infos: List<VocalSettingsItem>)
}
