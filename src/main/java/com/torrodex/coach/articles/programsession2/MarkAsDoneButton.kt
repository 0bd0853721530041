/*
 * Draws a full-width clickable surface, styled from the shared button defaults, that holds a
 * display-only checkbox and an upper-cased single-line label. isEnabled only sets the checkbox's
 * checked state and the surface stays clickable either way, so any tap on it calls onClick.
 */
package com.torrodex.coach.articles.programsession2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.torrodex.coach.articles.button.AppButtonDefaults
import com.torrodex.coach.articles.checkbox.LabeledCheckbox
import com.torrodex.coach.articles.checkbox.LabeledCheckboxDefaults
import com.torrodex.coach.articles.theme.AppTheme
import com.geonaute.geonaute.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MarkAsDoneButton(
    isEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Text style, colors and border come from AppButtonDefaults and are fed to the Surface below;
    // the label calls colors() again for its own text color.
    val typography = AppButtonDefaults.textStyle
    val containerColor = AppButtonDefaults.colors().containerColor
    val contentColor = AppButtonDefaults.colors().contentColor
    val border = AppButtonDefaults.border

    Surface(
        onClick = { onClick() },
        modifier =
        modifier
            .semantics { role = Role.Button }
            .fillMaxWidth(),
        color = containerColor,
        contentColor = contentColor,
        border = border,
    ) {
        Row(
            modifier = Modifier.padding(AppButtonDefaults.style().contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox only shows the state, so it must not reserve the minimum touch target size.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                // With onCheckedChange null the checkbox gets no change handler, so clicks are
                // handled only by the Surface; its checkmark is recolored to the theme's primary
                // color.
                LabeledCheckbox(
                    checked = isEnabled,
                    onCheckedChange = null,
                    modifier = Modifier.padding(0.dp),
                    colors = LabeledCheckboxDefaults.colors().copy(checkmarkColor = AppTheme.colors.primary),
                ) {
                    // Upper-casing uses the current locale list, so language-specific case rules
                    // apply, such as the Turkish dotted I. The style fields are passed one by one
                    // and again as style, and explicit arguments win over style. One line with an
                    // ellipsis cuts long translations instead of wrapping them.
                    Text(
                        text = stringResource(R.string.Coaching_Session_Detail_MarkAsDone_button)
                            .toUpperCase(LocaleList.current),
                        fontWeight = typography.fontWeight,
                        fontSize = typography.fontSize,
                        fontStyle = typography.fontStyle,
                        fontFamily = typography.fontFamily,
                        textDecoration = typography.textDecoration,
                        letterSpacing = typography.letterSpacing,
                        lineHeight = typography.lineHeight,
                        textAlign = typography.textAlign,
                        color = AppButtonDefaults.colors().contentColor,
                        modifier = Modifier,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography,
                    )
                }
            }
        }
    }
}
