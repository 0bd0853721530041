/*
 * Stacks a primary settings button above a secondary cancel button in a column. Each button gets
 * its own half-margin top padding. Clicks are forwarded unchanged to the caller's two lambdas, so
 * dismissing and dispatching stay with the dialog.
 */
package com.torrodex.coach.articles.browsererror

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torrodex.coach.articles.dialog4.DialogPrimaryButton
import com.torrodex.coach.articles.dialog4.DialogSecondaryButton
import com.geonaute.geonaute.R

@Composable
fun BrowserErrorDialogButtons(
    onMainButtonClicked: () -> Unit,
    onSecondaryButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to the Column; each button starts from a fresh Modifier,
    // so the outer padding is not applied a second time per button.
    Column(
        modifier = modifier,
    ) {
        DialogPrimaryButton(
            title = stringResource(R.string.Browser_Dialog_Settings_button),
            false,
            onClick = { onMainButtonClicked() },
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.ggl_half_margin)),
        )
        DialogSecondaryButton(
            title = stringResource(R.string.Browser_Dialog_Cancel_button),
            false,
            onClick = { onSecondaryButtonClicked() },
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.ggl_half_margin)),
        )
    }
}
