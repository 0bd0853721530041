package com.torrodex.coach.articles.dialog4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrodex.coach.articles.components.NegativeInverseButton
import com.torrodex.coach.articles.components.tertiaryButton

/**
 * Secondary button of a dialog footer.
 *
 * Renders [NegativeInverseButton] when [isNegativeInverse] is `true`,
 * otherwise [tertiaryButton].
 *
 * @see DialogPrimaryButton primary partner of the footer
 * @param text button label text
 * @param isNegativeInverse selects the negative-inverse variant instead of the tertiary one
 * @param onClick invoked when the button is clicked
 * @param modifier Compose modifier applied to the button
 */
@Composable
fun DialogSecondaryButton(
    text: String,
    isNegativeInverse: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both Boolean values are covered, so the when is exhaustive without an else branch; exactly
    // one button is rendered.
    when (isNegativeInverse) {
        false -> tertiaryButton(
            text = text,
            onClick = onClick,
            modifier = modifier,
        )
        true -> NegativeInverseButton(
            text = text,
            onClick = onClick,
            modifier = modifier,
        )
    }
}
