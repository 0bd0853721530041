/*
 * Primary button labelled with the end-session advice-link string that calls the given callback on
 * click and shows an icon.
 */
package com.torrodex.coach.articles.iu

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrodex.coach.articles.components.PrimaryButton
import com.geonaute.geonaute.R

@Composable
fun CoachAdvicePrimaryButton(onCoachAdviceClicked: () -> Unit) {
    PrimaryButton(
        text = stringResource(id = R.string.endSession_Celebration_Button_AdviceLink),
        onClick = { onCoachAdviceClicked() },
        icon = com.torrodex.coach.articles.z60.a.a(
            com.torrodex.coach.articles.y60.b.a(com.torrodex.coach.articles.l60.a.a)
        ),
    )
}
