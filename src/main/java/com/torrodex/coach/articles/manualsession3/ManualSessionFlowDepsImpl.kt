/*
 * Holds one ManualSessionPresenter and returns it as the flow's SessionEditor dependency.
 */
package com.torrodex.coach.articles.manualsession3

import com.torrodex.coach.articles.sessions2.ManualSessionPresenter

/**
 * Actual realisation of deps for sessionFlow
 */
class ManualSessionFlowDepsImpl(
  private val manualSessionInteractor: ManualSessionPresenter
) : ManualSessionFlowDepsProvider {
  override fun getFlowDeps(): ManualSessionPresenter = manualSessionInteractor
}
