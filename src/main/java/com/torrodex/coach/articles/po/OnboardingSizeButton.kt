/*
 * Composable that shows a PrimaryButton with the given text and modifier and a forward-arrow icon
 * from the shared IconCatalog instance, passing each click through to onClick.
 */
package com.torrodex.coach.articles.po

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrodex.coach.articles.components.PrimaryButton
import com.torrodex.coach.articles.icons.ArrowForwardIcon
import com.torrodex.coach.articles.iconcatalog.IconCatalog

@Composable
fun OnboardingSizeButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
) {
    PrimaryButton(
            text = text,
            onClick = { onClick() },
            modifier = modifier,
            icon = ArrowForwardIcon.getArrowForward(IconCatalog.instance),
    )
}
