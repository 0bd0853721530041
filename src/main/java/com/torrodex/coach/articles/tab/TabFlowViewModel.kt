/*
 * View model for the tab flow, typed with an Any view and TabFlowPresenter.
 */
package com.torrodex.coach.articles.tab

import com.torrodex.coach.presentation.main.tab.TabFlowPresenter

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class TabFlowViewModel : BaseViewPresenter<Any, TabFlowPresenter>()
