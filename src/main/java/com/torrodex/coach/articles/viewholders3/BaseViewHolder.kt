/*
 * Common sealed parent for the view holders in this package, each wrapping one item View.
 */
package com.torrodex.coach.articles.viewholders3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
