/*
 * Hands an AdapterView's selected position to a lambda, dropping the view and id and ignoring
 * cleared selections.
 */
package com.torrodex.coach.articles.listeners

import android.view.View
import android.widget.AdapterView

class IndexItemSelectedListener(private val lambda: (Int) -> Unit) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        lambda(position)
    }
}
