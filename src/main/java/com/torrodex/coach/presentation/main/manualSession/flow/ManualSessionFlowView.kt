/*
 * Screen contract for the manual session flow; it adds nothing to BaseView.
 */
package com.torrodex.coach.presentation.main.manualSession.flow

import com.torrodex.coach.presentation.common.base.BaseView

interface ManualSessionFlowView : BaseView
