/*
 * Draws a full-width row of two primary buttons, edit with an edit icon and delete with a delete
 * icon, whose click callbacks come straight from the caller.
 */
package com.torrodex.coach.articles.personalizedsession3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torrodex.coach.articles.buttons.DecButtonPrimary
import com.torrodex.coach.articles.buttonstyle.DecButtonDefaults
import com.torrodex.coach.articles.icons.DecIcons
import com.torrodex.coach.articles.iconsets.Line
import com.torrodex.coach.articles.lineicons.Delete
import com.torrodex.coach.articles.lineicons.Edit
import com.geonaute.geonaute.R

/**
 * The caller's modifier applies only to the Row; each button starts from a fresh Modifier, so
 * width or padding set by the caller shapes the row but not the buttons.
 */
@Composable
fun EditDeleteButtons(
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both buttons take weight 1f, so they split the row width evenly, half each.
        DecButtonPrimary(
            text = stringResource(id = R.string.Personalised_Exercises_Session_Edit_Button),
            modifier = Modifier.weight(1f),
            onClick = onEditClick,
            leftIcon = DecIcons.Line.Edit,
            colors = DecButtonDefaults.colors()
        )
        DecButtonPrimary(
            text = stringResource(id = R.string.Personalised_Exercises_Session_Delete_Button),
            modifier = Modifier.weight(1f),
            onClick = onDeleteClick,
            leftIcon = DecIcons.Line.Delete,
            colors = DecButtonDefaults.colors()
        )
    }
}
