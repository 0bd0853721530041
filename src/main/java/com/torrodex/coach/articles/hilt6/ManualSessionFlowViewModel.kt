/*
 * A view model with no body of its own; the fragment gets it through viewModels() and returns it
 * as the presenter holder.
 */
package com.torrodex.coach.articles.hilt6

import com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowPresenter

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ManualSessionFlowViewModel : BaseViewPresenter<Any, ManualSessionFlowPresenter>()
