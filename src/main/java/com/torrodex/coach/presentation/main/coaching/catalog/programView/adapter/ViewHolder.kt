package com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sealed, so ProgramViewSessionAdapter's bind covers every holder type of this package.
 */
sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
