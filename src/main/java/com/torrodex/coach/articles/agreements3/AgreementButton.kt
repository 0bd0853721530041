/*
 * Shows the onboarding agreements button: a primary button with a localized label and an end icon,
 * passing the enabled flag, modifier and click callback through from the caller.
 */
package com.torrodex.coach.articles.agreements3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torrodex.coach.articles.components.PrimaryButton
import com.torrodex.coach.articles.y60.b
import com.geonaute.geonaute.R

@Composable
fun AgreementButton(
    isEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PrimaryButton(
        text = stringResource(id = R.string.Onboarding_Agreements_Button),
        onClick = { onClick() },
        isEnabled = isEnabled,
        modifier = modifier,
        endIcon = com.torrodex.coach.articles.z60.a.a(b.a(com.torrodex.coach.articles.l60.a.a)),
    )
}
