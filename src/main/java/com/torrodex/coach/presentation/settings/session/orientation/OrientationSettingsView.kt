/*
 * Screen contract that shows whether the orientation setting is landscape or not.
 */
package com.torrodex.coach.presentation.settings.session.orientation

import com.torrodex.coach.presentation.common.base.BaseView

interface OrientationSettingsView : BaseView {

    fun setOrientation(isOrientationLandscape: Boolean)
}
