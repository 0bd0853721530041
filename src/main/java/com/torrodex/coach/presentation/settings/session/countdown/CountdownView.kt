/*
 * Countdown settings screen contract: whether it is on, the current value, and the allowed range
 * as a pair.
 */
package com.torrodex.coach.presentation.settings.session.countdown

import com.torrodex.coach.presentation.common.base.BaseView

interface CountdownView : BaseView {

    fun showCountdownEnabled(enabled: Boolean)

    fun showCountdownValue(value: Int)

    fun setupCountdownRange(range: Pair<Int, Int>)
}
