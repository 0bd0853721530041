package com.torrodex.coach.presentation.authorization.size.height

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * Onboarding height step: texts, the wizard position and the height picker.
 */
interface HeightView : BaseView {
    fun showTitle(title: String)
    fun showDescription(description: String)
    fun showUnit(unit: String)
    fun showWizardPosition(position: Int, total: Int)
    fun showInitialValue(heightCm: Int)
    fun showProgress(visible: Boolean)
}
