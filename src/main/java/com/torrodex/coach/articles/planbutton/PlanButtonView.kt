/*
 * Draws a primary button with a forward-arrow icon and, while loading is true, a circular progress
 * indicator centred over it in the same box; clicks are passed straight to onClick.
 */
package com.torrodex.coach.articles.planbutton

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torrodex.coach.articles.components.DcCircularProgressBar
import com.torrodex.coach.articles.components.PrimaryButton
import com.torrodex.coach.articles.icons.ArrowForwardIcon
import com.torrodex.coach.articles.icons.Arrows
import com.torrodex.coach.articles.icons.DcIcons

@Composable
fun PlanButtonView(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        PrimaryButton(
            text = text,
            onClick = { onClick() },
            icon = DcIcons.Arrows.ArrowForwardIcon,
            enabled = enabled
        )

        // The indicator is drawn after the button, so it sits on top of it, and loading does not
        // disable clicks because only enabled controls that.
        if (loading) {
            DcCircularProgressBar(modifier = Modifier.align(Alignment.Center))
        }
    }
}
