/*
 * Screen contract that shows a list of SdkInformation entries.
 */
package com.torrodex.coach.presentation.debug.sdks

import com.torrodex.coach.domain.entities.debug.SdkInformation
import com.torrodex.coach.presentation.common.base.BaseView

interface DebugSdkInfoView : BaseView {

    fun showInformation(information: List<SdkInformation>)
}
