package com.torrodex.coach.presentation.landscape

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * Screen contract of the landscape activity: it shows its one screen (statistics or a video) and
 * the presenter's messages.
 */
interface LandscapeView : BaseView
