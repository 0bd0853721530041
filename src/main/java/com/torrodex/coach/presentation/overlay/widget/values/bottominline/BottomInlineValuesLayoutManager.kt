/*
 * Ties the equal-sizing Flexbox layout to constructor arguments: the caller picks spanCount and
 * requiresEqualSizing, and items flow in wrapping rows unless other directions are given.
 */
package com.torrodex.coach.presentation.overlay.widget.values.bottominline

import android.content.Context
import com.torrodex.coach.presentation.overlay.widget.values.DCFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap

class BottomInlineValuesLayoutManager(
    context: Context,
    override val spanCount: Int,
    override val requiresEqualSizing: Boolean,
    @FlexDirection flexDirection: Int = FlexDirection.ROW,
    @FlexWrap wrap: Int = FlexWrap.WRAP
) : DCFlexboxLayoutManager(context, flexDirection, wrap)
