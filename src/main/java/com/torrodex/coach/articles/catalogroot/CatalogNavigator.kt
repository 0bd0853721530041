/*
 * Declares the navigation actions of the coaching catalog: opening catalog lists, opening program
 * and session pages by id or arguments, popping the root page and going back. Pages can also be
 * pushed directly with navigateTo, and flowNavigator exposes the navigator used inside the catalog
 * flow.
 */
package com.torrodex.coach.articles.catalogroot

import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.program.WorkoutNode
import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.model.pages.FragmentPage

interface CatalogNavigator {

  fun showProgramCatalog()

  fun showProgramSessionsList(arguments: CatalogSnapshotsArguments)

  fun showProgramSubGoals(goal: WorkoutNode)

  fun showProgramViewById(modelId: String)

  fun showProgramViewFromLink(modelId: String)

  fun showSimpleSession(modelId: String)

  fun showSimpleSessionList(arguments: CatalogSnapshotsArguments)

  fun showProgramSessionPage(
    arguments: ProgramSessionIdsBundle,
    forceFullSession: Boolean
  )

  fun showSimpleSessionCatalog()

  fun showProgramSessionDelayed(programId: String, sessionId: String)

  fun popRootPage()

  fun navigateTo(page: FragmentPage)

  fun navigateBack()

  val flowNavigator: TaggedNavigator
}
