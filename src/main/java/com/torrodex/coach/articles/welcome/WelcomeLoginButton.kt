/*
 * Renders the welcome screen's login action as a PrimaryButton with fixed localized text and a
 * forward-chevron icon. The caller supplies only the click action, the modifier and the enabled
 * state, which defaults to enabled.
 */
package com.torrodex.coach.articles.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torrodex.coach.articles.components.PrimaryButton
import com.torrodex.coach.articles.icons.chevronForward
import com.torrodex.coach.articles.iconset.IconSet
import com.torrodex.coach.articles.placeholder2.toPlaceholder
import com.geonaute.geonaute.R

@Composable
fun WelcomeLoginButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) {
    PrimaryButton(
        text = stringResource(R.string.Onboarding_Welcome_OneID_Login_Button_Title),
        onClick = onClick,
        modifier = modifier,
        icon = IconSet.chevronForward.toPlaceholder(),
        isEnabled = isEnabled
    )
}
