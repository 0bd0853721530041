/*
 * A single-method callback that receives the selected sport's position as an Int.
 */
package com.torrodex.coach.articles.sportlist

fun interface SportSelectionListener {
    fun onSportSelected(position: Int)
}
