package com.torrodex.coach.presentation.dashboard.sessionEnd.congrats

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * The congratulations shown when a program session ends.
 */
interface ProgramCongratsView : BaseView {

    fun showText(dataBundle: DataBundle)
}
