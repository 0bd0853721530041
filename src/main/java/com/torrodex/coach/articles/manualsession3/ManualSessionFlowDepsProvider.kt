package com.torrodex.coach.articles.manualsession3

import com.torrodex.coach.articles.sessions2.SessionEditor

/**
 * Deps interface for session flow.
 */
interface ManualSessionFlowDepsProvider {
  /**
   * Child fragments reach this through ManualSessionFlowFactory.getFlowDepsProviderFromParent.
   */
  fun getFlowDeps(): SessionEditor
}
