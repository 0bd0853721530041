/*
 * Compose wrapper that draws a PrimaryButton titled from a string resource, with the forward arrow
 * taken from IconSets.of(Placeholder). The caller controls only the enabled state, the click
 * action and the modifier; everything else is fixed here.
 */
package com.torrodex.coach.articles.favoritesports3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrodex.coach.articles.components.PrimaryButton
import com.torrodex.coach.articles.icons.ArrowForwardIcon
import com.torrodex.coach.articles.iconsets.IconSets
import com.torrodex.coach.articles.placeholder2.Placeholder
import com.torrodex.coach.articles.resources.StringResources
import com.geonaute.geonaute.R

@Composable
internal fun FavoriteSportsButton(
  enabled: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  PrimaryButton(
    text = StringResources.getString(R.string.Onboarding_Favorite_Sports_Next_Button_Title),
    modifier = modifier,
    onClick = { onClick() },
    icon = ArrowForwardIcon.getArrowForward(IconSets.of(Placeholder)),
    enabled = enabled,
  )
}
