/*
 * Shows selectable languages in a RecyclerView and highlights the row whose language equals
 * current. Assigning list or current rebinds every row. Tapping a row passes its language to the
 * constructor callback, and the adapter does not change current itself.
 */
package com.torrodex.coach.presentation.settings.user.language

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.DCLang
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.ItemLanguageBinding
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.inflateChild
import kotlin.properties.Delegates

class UserLanguageListAdapter(
    private val onLangSelected: (DCLang) -> Unit
) : RecyclerView.Adapter<UserLanguageListAdapter.ViewHolder>() {

    /**
     * Defaults to DCLang.EN. Any assignment, even of the same value, redraws every row so the
     * highlight follows.
     */
    var current by Delegates.observable(DCLang.EN) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Assigning a new list rebinds all rows, and onBindViewHolder reads it by position.
     */
    var list by Delegates.observable(emptyList<UserLanguageDto>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            parent.inflateChild(R.layout.item_language),
            onLangSelected
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            list[position],
            current
        )
    }

    override fun getItemCount() = list.size

    inner class ViewHolder(
        view: View,
        private val listener: (DCLang) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val binding = ItemLanguageBinding.bind(view)

        fun bind(item: UserLanguageDto, current: DCLang) {
            // A selected row gets white text on blue with the check shown, and other rows get grey
            // text on white.
            val selected = item.lang == current
            with(binding) {
                label.apply {
                    text = item.name
                    setTextColor(itemView.context.getColorCompat(if (selected) R.color.white else R.color.grey_dark))
                }
                mainLayout.setBackgroundColor(itemView.context.getColorCompat(if (selected) R.color.blue else R.color.white))
                check.isVisible = selected

                // The listener is set again on each bind, so a recycled view reports its current
                // item's language.
                root.setOnClickListener {
                    listener.invoke(item.lang)
                }
            }
        }
    }
}
