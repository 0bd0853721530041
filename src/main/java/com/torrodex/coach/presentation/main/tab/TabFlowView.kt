package com.torrodex.coach.presentation.main.tab

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * The container of one main tab's screens.
 */
interface TabFlowView : BaseView
