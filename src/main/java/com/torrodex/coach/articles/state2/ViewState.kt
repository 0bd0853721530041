package com.torrodex.coach.articles.state2

/**
 * Pairs loading and error flags, and toString labels them as State.
 */
data class ViewState (
        val loading : Boolean,
        val error: Boolean
) {
    override fun toString() : String {
        return "State(loading=$loading, error=$error)"
    }
}
