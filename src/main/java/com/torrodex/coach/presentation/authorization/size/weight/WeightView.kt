package com.torrodex.coach.presentation.authorization.size.weight

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * Onboarding weight step: texts, the wizard position and the weight pickers.
 */
interface WeightView : BaseView {
    fun showTitle(title: String)
    fun showDescription(description: String)
    fun showUnit(unit: String)
    fun showWizardPosition(position: Int, total: Int)
    fun showInitialValue(weightKg: Float)
    fun showProgress(visible: Boolean)
}
