package com.torrodex.coach.domain

/**
 * A sport as shown in the lists: its id, its name and the resource id of its icon.
 */
data class SportData(val id: Int, val name: String, val icon: Int)
