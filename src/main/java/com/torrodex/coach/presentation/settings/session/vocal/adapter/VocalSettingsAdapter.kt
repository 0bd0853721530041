/*
 * Shows the vocal feedback settings as a RecyclerView list with four kinds of row, each backed by
 * its own view holder. The adapter receives four callbacks when it is built and passes each one to
 * the holders that need it, so clicks on rows go back to whoever owns the adapter. Assigning a new
 * items list diffs it against the old one. Each item's type ordinal links getItemViewType,
 * onCreateViewHolder and onBindViewHolder.
 */
package com.torrodex.coach.presentation.settings.session.vocal.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.list.DiffUtilCallback
import com.torrodex.coach.presentation.extensions.inflate
import com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsItem
import com.torrodex.coach.presentation.settings.session.vocal.adapter.holder.CoachingViewHolder
import com.torrodex.coach.presentation.settings.session.vocal.adapter.holder.GeneralViewHolder
import com.torrodex.coach.presentation.settings.session.vocal.adapter.holder.RepeatFrequencyViewHolder
import com.torrodex.coach.presentation.settings.session.vocal.adapter.holder.SingleSettingViewHolder
import kotlin.properties.Delegates

typealias frequencyClick = () -> Unit

/**
 * checked is the state the user is asking for, because the holders pass the negation of the value
 * currently bound.
 */
typealias singleSettingClick = (type: VocalSetting, checked: Boolean) -> Unit

typealias generalChecked = (checked: Boolean) -> Unit
typealias generalVolume = (volume: Int) -> Unit

class VocalSettingsAdapter(
    private val frequencyClicks: frequencyClick,
    private val generalListener: generalChecked,
    private val volumeListener: generalVolume,
    private val singleSettingClicks: singleSettingClick,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Every new list is diffed against the previous one to dispatch granular updates
    var items by Delegates.observable(emptyList<VocalSettingsItem>()) { _, old, new ->
        DiffUtil.calculateDiff(DiffUtilCallback(old, new)).dispatchUpdatesTo(this)
    }

    /**
     * viewType is the ordinal returned by getItemViewType, so indexing values() with it gives back
     * the same enum entry. Both sides use the runtime ordinal, so they stay in step even if the
     * enum is reordered.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (VocalSettingsItem.ViewTypes.values()[viewType]) {
            VocalSettingsItem.ViewTypes.GENERAL ->
                GeneralViewHolder(R.layout.item_vocal_general.inflate(parent), generalListener, volumeListener)
            VocalSettingsItem.ViewTypes.COACHING ->
                CoachingViewHolder(R.layout.item_vocal_coaching.inflate(parent), singleSettingClicks)
            VocalSettingsItem.ViewTypes.REPEAT_FREQUENCY ->
                RepeatFrequencyViewHolder(R.layout.item_vocal_repeat.inflate(parent), frequencyClicks)
            VocalSettingsItem.ViewTypes.SINGLE_OPTION ->
                SingleSettingViewHolder(R.layout.item_vocal_single_option.inflate(parent), singleSettingClicks)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: VocalSettingsItem = this.items[position]
        // The holder class was chosen from the item's type, so each cast relies on an item of type
        // GENERAL being a General, COACHING being a Coaching, and so on.
        when (holder) {
            is GeneralViewHolder -> holder.bind(item as VocalSettingsItem.General)
            is CoachingViewHolder -> holder.bind(item as VocalSettingsItem.Coaching)
            is RepeatFrequencyViewHolder -> holder.bind(item as VocalSettingsItem.RepeatFrequency)
            is SingleSettingViewHolder -> holder.bind(item as VocalSettingsItem.Single)
        }
    }

    override fun getItemViewType(position: Int) = this.items[position].type.ordinal

    override fun getItemCount() = this.items.size
}
