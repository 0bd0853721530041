/*
 * Typed view model tying CoachingFlowView to CoachingFlowPresenter, with nothing added.
 */
package com.torrodex.coach.presentation.common.coaching_catalog

import com.torrodex.coach.presentation.common.base.BaseViewModel

class CoachingFlowViewModel : BaseViewModel<CoachingFlowView, CoachingFlowPresenter>()
