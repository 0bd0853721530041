/*
 * App blocker display flag with a title and description, both empty by default.
 */
package com.torrodex.coach.domain.entities

data class AppBlockerParams (
    val display: Boolean,
    val title: String = "",
    val description: String = ""
)
