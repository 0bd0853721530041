package com.torrodex.coach.presentation.dashboard.tabs.coaching

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * The coaching tab: a pager of the coaching pages (target zone, image, video).
 */
interface CoachingView : BaseView {

    /** [pageIndex] is a CoachingPage's pageIndex. */
    fun showPage(pageIndex: Int)
}
