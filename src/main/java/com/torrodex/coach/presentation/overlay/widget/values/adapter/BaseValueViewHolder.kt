/*
 * Shared base type for overlay value row holders; it adds nothing to ViewHolder.
 */
package com.torrodex.coach.presentation.overlay.widget.values.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
