/*
 * Binds a home-screen action row: the section shows the item's title and description, and a
 * Compose view renders the header's link text as a centred button with horizontal margin. Only
 * HomeFreeSessionType and HomePersonalisedExercisesType draw a button. The first gets a primary
 * button with a play icon and the second a secondary button with an arrow icon. Any other type
 * leaves the Compose area empty. Both buttons report the item's type to the click callback.
 */
package com.torrodex.coach.articles.viewholder

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.HomeButtonItemBinding
import com.torrodex.coach.articles.components.PrimaryButton
import com.torrodex.coach.articles.components.secondaryButton
import com.torrodex.coach.articles.mx.HomeActionItem
import com.torrodex.coach.articles.mx.HomeFreeSessionType
import com.torrodex.coach.articles.mx.HomeItemTypeGroup
import com.torrodex.coach.articles.mx.HomePersonalisedExercisesType
import com.torrodex.coach.articles.iconmapper.toIconResource
import com.torrodex.coach.articles.icons.ArrowForwardIcon
import com.torrodex.coach.articles.icons.PlayIcon
import com.torrodex.coach.articles.iconsize.IconSize
import com.torrodex.coach.articles.setup.DcWonderTheme
import com.geonaute.geonaute.R

class HomeButtonViewHolder(
    view: View,
    private val clickListener: (HomeItemTypeGroup) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private val binding = HomeButtonItemBinding.bind(view)

    fun bindButton(button: HomeActionItem) {
        val context = binding.root.context
        // The link text is not set on the section; it becomes the button label below.
        val (title, description, link) = button.buildHeader(context::getString)

        binding.section.apply {
            setTitle(title)
            setDescription(description)
        }
        binding.composeView.apply {
            // The composition survives detaching from the window, for example when the row scrolls
            // off screen. It is disposed only when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Calling setContent again on rebind replaces the previous content, so a recycled
            // holder draws the new item's button.
            setContent {
                DcWonderTheme {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = dimensionResource(R.dimen.ggl_margin)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Each onClick captures this bind's button, so a click reports the type of
                        // the item last bound.
                        when (button.type) {
                            HomeFreeSessionType -> {
                                PrimaryButton(
                                    text = link, onClick = { clickListener(button.type) },
                                    icon = PlayIcon(IconSize.Big.toIconResource())
                                )
                            }

                            HomePersonalisedExercisesType -> {
                                secondaryButton(
                                    text = link,
                                    icon = ArrowForwardIcon(IconSize.Big.toIconResource()),
                                    onClick = { clickListener(button.type) }
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
