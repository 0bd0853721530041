/*
 * Flexbox layout manager that fixes spanCount and requiresEqualSizing at construction and defaults
 * to a wrapping row, which a caller may change afterwards.
 */
package com.torrodex.coach.presentation.overlay.widget.values.bottom_inline

import android.content.Context
import com.torrodex.coach.presentation.overlay.widget.values.DCFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap

class BottomInlineValuesLayoutManager @JvmOverloads constructor(
    context: Context,
    override val spanCount: Int,
    override val requiresEqualSizing: Boolean,
    flexDirection: Int = FlexDirection.ROW,
    flexWrap: Int = FlexWrap.WRAP,
) : DCFlexboxLayoutManager(context, flexDirection, flexWrap)
