/*
 * Screen contract for the frequency screen: show time or distance controls, set each picker's
 * value, and enable or disable distance.
 */
package com.torrodex.coach.presentation.settings.session.vocal.frequency

import com.torrodex.coach.presentation.common.base.BaseView

interface VocalFrequencyView : BaseView {

    fun showTimeControls()

    fun showDistanceControls()

    fun showMajorValue(value: Int)

    fun showMinorValue(value: Int)

    fun showDistanceEnabled(enabled: Boolean)
}
