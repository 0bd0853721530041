/*
 * Screen contract for the sum-up report; SumUpViewModel.bind forwards each observed value to one
 * of these methods.
 */
package com.torrodex.coach.presentation.main.report.sumup

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.presentation.common.base.BaseView
import kotlin.Pair

interface SumUpView : BaseView {

    fun showActivity(activity: DCActivity)

    fun showConfirmationDialog()

    fun showProgramName(title: String, modelId: String)

    fun showSimpleSessionName(title: String, modelId: String)

    fun showSynchronizedState(isSynchronized: Boolean)

    fun showLoading(visible: Boolean)

    fun allowFocus(focus: Boolean)

    fun showShareDialog()

    /**
     * Both the pair and its second element may be null.
     */
    fun copyToClipboard(value: Pair<String, String?>?)
}
