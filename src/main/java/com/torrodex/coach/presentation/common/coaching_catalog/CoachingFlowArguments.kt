/*
 * Holds the root page to open in the coaching flow, plus optional serializable arguments.
 */
package com.torrodex.coach.presentation.common.coaching_catalog

import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import java.io.Serializable

data class CoachingFlowArguments(val page: CoachingCatalogPages.RootPage, val arguments: Serializable? = null)
