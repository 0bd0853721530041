/*
 * Shows the replan action as a tertiary button with the reload icon, the localized replan label
 * and the default button style, passing the caller's modifier and onClick straight through; the
 * default onClick does nothing.
 */
package com.torrodex.coach.articles.programsession2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torrodex.coach.articles.button.AppButtonDefaults
import com.torrodex.coach.articles.components.tertiaryButton
import com.torrodex.coach.articles.icons.IconsNew
import com.torrodex.coach.articles.icons.outlined.Reload
import com.geonaute.geonaute.R

@Composable
fun ReplanButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val text = stringResource(R.string.Coaching_Session_Detail_Replan_button)
    val reloadIcon = IconsNew.Reload
    val buttonStyle = AppButtonDefaults.style()

    tertiaryButton(
        text = text,
        modifier = modifier,
        onClick = onClick,
        icon = reloadIcon,
        style = buttonStyle,
    )
}
