/*
 * View contract for the coaching flow, adding nothing to BaseView.
 */
package com.torrodex.coach.presentation.common.coaching_catalog

import com.torrodex.coach.presentation.common.base.BaseView

interface CoachingFlowView : BaseView
