/*
 * Helper for putting Compose content into a ComposeView, always wrapped in the app theme.
 */
package com.torrodex.coach.articles.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.torrodex.coach.articles.setup.WonderTheme

fun ComposeView.setComposable(
    compositionStrategy: ViewCompositionStrategy =
        ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
    content: @Composable () -> Unit
) {
    // The strategy is set before setContent so that it governs disposal of the composition created
    // there.
    setViewCompositionStrategy(compositionStrategy)
    setContent { WonderTheme { content() } }
}
