/*
 * Common RecyclerView.ViewHolder parent whose type parameter ties each holder to one ViewItem
 * subtype.
 */
package com.torrodex.coach.articles.viewholders2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.viewitems.ViewItem

abstract class BaseViewHolder<T : ViewItem>(itemView: View) : RecyclerView.ViewHolder(itemView)
