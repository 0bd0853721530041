package com.torrodex.coach.presentation.model.pages

/**
 * Names the home flow's routers, "HomeFlowPages_<tab>".
 */
object HomeFlowPages {

    override fun toString(): String = "HomeFlowPages"
}
