package com.torrodex.coach.presentation.landscape

import com.torrodex.coach.presentation.common.base.BaseViewModel

/**
 * Carries the landscape presenter's messages and error dialogs to the activity.
 */
class LandscapeViewModel : BaseViewModel<LandscapeView, LandscapePresenter>()
