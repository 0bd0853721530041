/*
 * Builds a Paginate for the fragment's sessionsList RecyclerView, with callbacks that read the
 * fragment's isLoadingState and hasMorePages flags and run the given load lambda. getValue caches
 * nothing, so every read of the delegated property builds a new Paginate.
 */
package com.torrodex.coach.articles.catalog3

import androidx.recyclerview.widget.RecyclerView
import com.paginate.Paginate
import com.geonaute.geonaute.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SessionsListDelegate(
    private val loadLambda: () -> Unit
) : ReadOnlyProperty<SessionsFragment, Paginate> {

    private fun createCallbacks(fragment: SessionsFragment) = object : Paginate.a {
        override fun a(): Boolean = fragment.isLoadingState

        override fun b(): Unit = loadLambda()

        override fun c(): Boolean = fragment.hasMorePages
    }

    /**
     * If the fragment has no view yet, the safe call skips findViewById and passes null as the
     * RecyclerView.
     */
    override fun getValue(thisRef: SessionsFragment, property: KProperty<*>): Paginate {
        return Paginate.c(thisRef.view?.findViewById<RecyclerView>(R.id.sessionsList), createCallbacks(thisRef))
            .c(5)
            .a(true)
            .b()
    }

    companion object
}
