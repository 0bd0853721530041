/*
 * Ties each RecyclerView holder to the SessionItem subtype it binds, adding no behaviour.
 */
package com.torrodex.coach.articles.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.simplesession.SessionItem

abstract class BaseViewHolder<T : SessionItem>(itemView: View) : RecyclerView.ViewHolder(itemView)
