package com.torrodex.coach.articles.dialog4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrodex.coach.articles.catalog.IconCatalog
import com.torrodex.coach.articles.components.PrimaryButton
import com.torrodex.coach.articles.icons.ArrowForwardIcon

/**
 * Primary button of a dialog footer.
 *
 * Renders a [PrimaryButton] and, when [showIcon] is `true`, adds a forward-arrow
 * as its trailing icon.
 *
 * @param text button label text
 * @param showIcon whether to add the forward-arrow trailing icon
 * @param onClick invoked when the button is clicked
 * @param modifier Compose modifier applied to the button
 * @param enabled `true` when the button is clickable
 */
@Composable
fun DialogPrimaryButton(
    text: String,
    showIcon: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    PrimaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        trailingIcon = IconCatalog.ArrowForwardIcon.takeIf { showIcon },
        enabled = enabled,
    )
}
