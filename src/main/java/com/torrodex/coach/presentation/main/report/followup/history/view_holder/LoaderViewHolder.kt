/*
 * Holds a loading row view with no binding or behaviour of its own.
 */
package com.torrodex.coach.presentation.main.report.followup.history.view_holder

import android.view.View

internal class LoaderViewHolder(view: View) : ViewHolder(view)
