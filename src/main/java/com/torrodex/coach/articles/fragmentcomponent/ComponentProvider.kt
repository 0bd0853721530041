/*
 * Declares one nullable SumUpStateProvider property for implementing classes to expose.
 */
package com.torrodex.coach.articles.fragmentcomponent

import com.torrodex.coach.presentation.main.report.SumUpStateProvider

interface ComponentProvider {
    val component: SumUpStateProvider?
}
