/*
 * Binds the coaching row. Two checkboxes show the coaching and zone-exit flags, and tapping either
 * label sends the opposite of the bound flag to the adapter's single-setting callback.
 */
package com.torrodex.coach.presentation.settings.session.vocal.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.torrodex.coach.presentation.databinding.ItemVocalCoachingBinding
import com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsItem
import com.torrodex.coach.presentation.settings.session.vocal.adapter.singleSettingClick

class CoachingViewHolder(view: View, private val onClick: singleSettingClick) :
    RecyclerView.ViewHolder(view) {
    private val binding: ItemVocalCoachingBinding = ItemVocalCoachingBinding.bind(view)

    fun bind(config: VocalSettingsItem.Coaching) {
        binding.checkboxCoachingEnable.isChecked = config.checked
        binding.checkboxZoneExit.isChecked = config.zones
        // The checkboxes are not changed here. They show a new value only after the list is
        // updated and the row is bound again.
        binding.labelCoachingEnable.setOnClickListener {
            onClick(VocalSetting.COACHING, !config.checked)
        }
        binding.labelCoachingZoneExit.setOnClickListener {
            onClick(VocalSetting.ZONES, !config.zones)
        }
    }
}
