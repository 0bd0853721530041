/*
 * Row model for the session's commercial image, under the commercial view type.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

data class SimpleSessionCommercialItem(val url: String) : SimpleSessionViewItem(commercial)
