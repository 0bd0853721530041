/*
 * Private composable that maps a save and cancel pair onto PositiveNegativeButtons, with save as
 * the positive action and cancel as the negative one.
 */
package com.torrodex.coach.articles.planning

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torrodex.coach.articles.components.PositiveNegativeButtons
import com.geonaute.geonaute.R

@Composable
private fun SaveCancelButtons(
    saveEnabled: Boolean,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    cancelEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Each button has its own enabled flag, so the caller can disable save while cancel stays
    // usable.
    PositiveNegativeButtons(
        modifier = modifier,
        negativeLabel = stringResource(R.string.Common_Cancel),
        positiveLabel = stringResource(R.string.Common_Save),
        positiveEnabled = saveEnabled,
        onNegativeClick = { onCancel() },
        onPositiveClick = { onSave() },
        negativeEnabled = cancelEnabled
    )
}
