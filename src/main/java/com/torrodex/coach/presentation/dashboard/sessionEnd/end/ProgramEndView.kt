/*
 * Defines what the program-end screen shows: a text bundle, a share dialog and a progress
 * indicator.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.end

import com.torrodex.coach.presentation.common.base.BaseView

interface ProgramEndView : BaseView {

    fun showText(data: DataBundle)
    fun showShareDialog()
    fun showProgress(show: Boolean)

}
