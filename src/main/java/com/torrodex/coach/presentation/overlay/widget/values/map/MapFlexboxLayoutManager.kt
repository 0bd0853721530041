/*
 * A flexbox layout manager that takes its span count and equal-sizing flag through the constructor
 * and exposes them by overriding the base's properties; by default items go in rows and wrap.
 */
package com.torrodex.coach.presentation.overlay.widget.values.map

import android.content.Context
import com.torrodex.coach.presentation.overlay.widget.values.DCFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap

class MapFlexboxLayoutManager @JvmOverloads constructor(
    context: Context,
    override val spanCount: Int,
    override val requiresEqualSizing: Boolean,
    flexDirection: Int = FlexDirection.ROW,
    flexWrap: Int = FlexWrap.WRAP
) : DCFlexboxLayoutManager(context, flexDirection, flexWrap)
