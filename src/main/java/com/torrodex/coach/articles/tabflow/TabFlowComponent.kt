/*
 * Declares what a tab flow component supplies: a tab session handler and its TabFlowDeps.
 */
package com.torrodex.coach.articles.tabflow

import com.torrodex.coach.articles.manualsession2.TabSessionHandler

/**
 * Generic tab flow component
 */

internal interface TabFlowComponent {

    val tabHostScreen: TabSessionHandler
    val tabFlowDeps: TabFlowDeps

}
