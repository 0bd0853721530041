/*
 * Builds the border width set from shared Dimens constants rather than theme tokens.
 */
package com.torrodex.coach.articles.wonderlight

import androidx.compose.runtime.Composable
import com.torrodex.coach.articles.borderwidth.BorderWidthValues
import com.torrodex.coach.articles.ui2.Dimens

/**
 * Each call returns a new BorderWidthValues holding four widths, none through l.
 */
@Composable
internal fun borderWidths(): BorderWidthValues = BorderWidthValues(
    none = Dimens.zeroDp,
    s = Dimens.oneDp,
    m = Dimens.onePointFiveDp,
    l = Dimens.twoDp,
)
