package com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ProgramSessionViewItem

/**
 * Base for program-session list holders. Subclasses fill their views in bind for the item type T.
 */
abstract class ProgramSessionViewHolder<T : ProgramSessionViewItem>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}
