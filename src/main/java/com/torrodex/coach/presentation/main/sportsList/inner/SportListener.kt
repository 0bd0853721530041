package com.torrodex.coach.presentation.main.sportsList.inner

/**
 * The parent of a sport list, told of the sport the user picks.
 */
interface SportListener {
    fun onSportSelected(sportId: Int)
}
