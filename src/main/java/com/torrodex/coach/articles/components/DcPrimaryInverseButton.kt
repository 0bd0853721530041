/*
 * Adapts the design system's primary inverse button into a full-width button whose only inputs are
 * its text, modifier and click handler; sizes and colors always come from DcButtonDefaults.
 */
package com.torrodex.coach.articles.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrodex.coach.articles.design.DcButtonDefaults
import com.torrodex.coach.articles.design.PrimaryInverseButton

@Composable
fun DcPrimaryInverseButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The label is uppercased with locale-independent rules, and fillMaxWidth is chained after the
    // caller's modifier, so it comes after whatever modifiers they pass.
    PrimaryInverseButton(
        label = text.uppercase(),
        modifier = modifier.fillMaxWidth(),
        sizes = DcButtonDefaults.sizes(),
        buttonColors = DcButtonDefaults.colors(),
        onClick = onClick,
    )
}
