/*
 * Fragment stack navigator fixed to the catalog flow container and tag, with the exit action
 * supplied by its creator; it only prefixes its state description.
 */
package com.torrodex.coach.articles.catalogroot

import androidx.fragment.app.FragmentManager
import com.torrodex.coach.articles.navigation4.FragmentStackNavigator
import com.geonaute.geonaute.R

class FlowNavigator(
  fragmentManager: FragmentManager,
  exitAction: () -> Unit
) : FragmentStackNavigator(
  fragmentManager,
  R.id.coachingCatalogFlowContainer,
  "CoachingFlowNavigator",
  exitAction
) {

  override fun describeState(): String {
    return "CoachingFlow " + super.describeState()
  }
}
