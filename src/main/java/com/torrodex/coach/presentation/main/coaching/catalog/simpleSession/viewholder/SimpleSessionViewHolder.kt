/*
 * Base holder for rows of the simple session list, typed by the kind of view item each subclass
 * binds. Subclasses implement bind to fill their row. They may call the showState extension to
 * restyle a start button from a media loading event. LOADING shows a blue button with a loading
 * label and no icon or padding. NOT_LOADED and LOADED both show the start label with a trailing
 * play icon and end padding, and differ only in a blue versus green background.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionViewItem

abstract class SimpleSessionViewHolder<T : SimpleSessionViewItem>(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    protected fun Button.showState(state: SessionMediaLoadingEvent) {
        // States other than the three handled here leave the button's look unchanged.
        when (state.state) {
            SessionMediaState.LOADING -> {
                setBackgroundResource(R.drawable.btn_bigblue_background_selector)
                // The icon and padding are cleared explicitly because a button reused after
                // NOT_LOADED or LOADED would otherwise keep them.
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                setPaddingRelative(0, 0, 0, 0)
                setText(R.string.Simple_Session_Simple_session_loading_button)
            }
            SessionMediaState.NOT_LOADED -> {
                setBackgroundResource(R.drawable.btn_bigblue_background_selector)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        context.getDrawableCompat(R.drawable.btn_indicator_play), null)
                setPaddingRelative(0, 0, context.resources.getDimension(R.dimen.ggl_margin_inverse).toInt(), 0)
                setText(R.string.Simple_Session_Simple_session_start_session_button)
            }
            SessionMediaState.LOADED -> {
                setBackgroundResource(R.drawable.btn_biggreen_background_selector)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        context.getDrawableCompat(R.drawable.btn_indicator_play), null)
                setPaddingRelative(0, 0, context.resources.getDimension(R.dimen.ggl_margin_inverse).toInt(), 0)
                setText(R.string.Simple_Session_Simple_session_start_session_button)
            }
            else -> {}
        }
    }

    abstract fun bind(item: T)
}
