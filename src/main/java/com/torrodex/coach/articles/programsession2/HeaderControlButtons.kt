/*
 * Lays out the session header's action row: a mark-as-done button that is always shown, and a
 * replan button that appears only when showReplan is true.
 */
package com.torrodex.coach.articles.programsession2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun HeaderControlButtons(
    isEnabled: Boolean,
    showReplan: Boolean,
    onMarkAsDoneClicked: () -> Unit,
    onReplanClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
    ) {
        MarkAsDoneButton(
            isEnabled = isEnabled,
            onClick = { onMarkAsDoneClicked() },
            modifier = Modifier.weight(0.5f),
        )

        // Both buttons weigh 0.5, so together they split the width evenly, while a lone
        // mark-as-done button takes the whole row.
        if (showReplan) {
            ReplanButton(
                modifier = Modifier.weight(0.5f),
                onClick = { onReplanClicked() },
            )
        }
    }
}
