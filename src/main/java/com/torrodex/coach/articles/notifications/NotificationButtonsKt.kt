/*
 * Shows the push-notification onboarding choice as a pair of positive and negative buttons with
 * localized titles.
 */
package com.torrodex.coach.articles.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torrodex.coach.articles.components.PositiveNegativeButtons
import com.geonaute.geonaute.R

@Composable
private fun NotificationButtons(onYesClick: () -> Unit, onNoClick: () -> Unit, modifier: Modifier = Modifier) {
    // The No title and its callback fill the positive slot, and the Yes title and its callback
    // fill the negative slot, so each label stays paired with its own action.
    PositiveNegativeButtons(
        modifier = modifier,
        positiveButtonTitle = stringResource(id = R.string.Onboarding_Push_Notifications_No_Button_Title),
        negativeButtonTitle = stringResource(id = R.string.Onboarding_Push_Notifications_Yes_Button_Title),
        onPositiveClick = onNoClick,
        onNegativeClick = onYesClick
    )
}
