/*
 * Two Continue buttons that share the Common_Continue label and the click callback, differing only
 * in button style.
 */
package com.torrodex.coach.articles.iu

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrodex.coach.articles.components.PrimaryButton
import com.torrodex.coach.articles.components.tertiaryButton
import com.geonaute.geonaute.R

/**
 * Primary-styled variant; the lambda calls the callback with no arguments on each click.
 */
@Composable
fun ContinuePrimaryButton(onContinueClicked: () -> Unit){
    PrimaryButton(
        text = stringResource(id = R.string.Common_Continue),
        onClick = { onContinueClicked() },
    )
}
/**
 * Tertiary-styled variant of the same Continue action.
 */
@Composable
fun ContinueTertiaryButton(onContinueClicked: () -> Unit){
    tertiaryButton(
        text = stringResource(id = R.string.Common_Continue),
        onClick = { onContinueClicked() },
    )
}
