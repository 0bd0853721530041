package com.torrodex.coach.presentation.common.listener

import android.view.View
import android.widget.AdapterView

/**
 * Hands the selected position of a spinner to [onSelected]; clearing the selection does nothing.
 */
class SupportSelectionListener(private val onSelected: (Int) -> Unit) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onSelected(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // NO-OP
    }
}
