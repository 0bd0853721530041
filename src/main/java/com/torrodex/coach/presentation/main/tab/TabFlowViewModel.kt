package com.torrodex.coach.presentation.main.tab

import com.torrodex.coach.presentation.common.base.BaseViewModel

/**
 * Keeps a tab's presenter across rotations.
 */
class TabFlowViewModel : BaseViewModel<TabFlowView, TabFlowPresenter>()
