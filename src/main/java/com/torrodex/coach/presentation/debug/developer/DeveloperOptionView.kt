/*
 * Contract the view model drives: the filtered option list, short feedback text and the
 * PerformanceView prompts.
 */
package com.torrodex.coach.presentation.debug.developer

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.delegates.performance.PerformanceView

interface DeveloperOptionView : BaseView, PerformanceView {
    fun showDeveloperOptions(developerOption: List<DeveloperOption>)
    fun showSimpleFeedback(text: String)
}
