/*
 * Open RecyclerView view holder base, extended by the button, empty, header and sport holders.
 */
package com.torrodex.coach.articles.sportchooser.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
