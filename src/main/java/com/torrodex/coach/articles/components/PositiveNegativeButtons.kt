/*
 * Stacks a primary button above a tertiary button, and both use the secondary text style. The
 * primary button sits in a Box so a centered circular progress indicator can be drawn over it when
 * showSpacer is true. The enabled and emphasis flags affect only the primary button.
 */
package com.torrodex.coach.articles.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.torrodex.coach.articles.buttons.ButtonStyles
import com.geonaute.geonaute.R

@Composable
fun PositiveNegativeButtons(
    modifier: Modifier = Modifier,
    negativeButtonText: String,
    positiveButtonText: String,
    positiveEnabled: Boolean = true,
    positiveEmphasized: Boolean = true,
    onNegativeButtonClicked: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    showSpacer: Boolean = false
) {
    Column(
        modifier = modifier,
    ) {
        // The Box lets the indicator overlap the button rather than follow it. The indicator
        // overrides TopStart with its own Center alignment.
        Box(contentAlignment = Alignment.TopStart) {
            PrimaryButton(
                text = positiveButtonText,
                onClick = { onPositiveButtonClicked() },
                enabled = positiveEnabled,
                emphasized = positiveEmphasized,
                textStyle = ButtonStyles.secondaryTextStyle()
            )
            // The button's enabled state still comes from positiveEnabled alone.
            if (showSpacer) {
                DcCircularProgressBar(modifier = Modifier.align(Alignment.Center))
            }
        }
        // A fresh Modifier is used here, so the caller's modifier applies only to the Column.
        tertiaryButton(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.ggl_half_margin)),
            text = negativeButtonText,
            onClick = { onNegativeButtonClicked() },
            textStyle = ButtonStyles.secondaryTextStyle()
        )
    }
}
