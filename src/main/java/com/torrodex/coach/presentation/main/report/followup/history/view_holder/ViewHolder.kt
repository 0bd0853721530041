/*
 * Common base that the history holders extend, adding nothing to RecyclerView's holder.
 */
package com.torrodex.coach.presentation.main.report.followup.history.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
