/*
 * Renders a button section in the home list. The decoded text fills the section header and the
 * button label, and a tap passes the section type to the click listener. bind sets every field it
 * uses on each call, so a recycled view keeps no text or icon from the section it showed before.
 */
package com.torrodex.coach.presentation.main.home.adapter.vh

import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.ItemHomeBlockButtonBinding
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.setCompoundDrawablesCompat
import com.torrodex.coach.presentation.main.home.adapter.item.HomeButtonItem
import com.torrodex.coach.presentation.main.home.adapter.item.SectionButtonType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionFreeSessionType

class HomeButtonViewHolder(
        view: View,
        private val clickListener: (type: SectionButtonType) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemHomeBlockButtonBinding.bind(view)

    fun bind(button: HomeButtonItem) {
        with(binding) {
            // Context::getString acts as the decoder, resolving the resource ids that
            // HomeItem.decode picks.
            val (title, description, link) = button.decode(root.context::getString)
            itemHomeSection.apply {
                this.title = title
                this.description = description
            }
            itemHomeButton.apply {
                // Only the free session button gets the play icon; every other button type shows
                // the light go indicator.
                setCompoundDrawablesCompat(
                        right = if (button.type == SectionFreeSessionType) {
                            context.getDrawableCompat(R.drawable.btn_indicator_play)
                        } else {
                            context.getDrawableCompat(R.drawable.btn_indicator_go_light)
                        }
                )
                text = link
                // Uses pixel units because getDimension has already converted the dimension
                // resource to pixels.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.button_text))
            }
            // Replacing the listener on each bind keeps taps tied to the section that is bound
            // now.
            itemHomeButton.setOnClickListener { clickListener(button.type) }
        }
    }
}
