package com.torrodex.coach.articles.metrics7

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared base for the overlay view holders; adds nothing to RecyclerView.ViewHolder.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
