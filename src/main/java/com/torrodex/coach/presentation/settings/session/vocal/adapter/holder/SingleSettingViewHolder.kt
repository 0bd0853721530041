package com.torrodex.coach.presentation.settings.session.vocal.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.databinding.ItemVocalSingleOptionBinding
import com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsItem
import com.torrodex.coach.presentation.settings.session.vocal.adapter.singleSettingClick

/**
 * One told value (speed, heart rate…): its metric's icon and name and a switch. A setting that is
 * not available for the sport shows its switch disabled.
 */
class SingleSettingViewHolder(view: View, private val onClick: singleSettingClick) :
    RecyclerView.ViewHolder(view) {
    private val binding: ItemVocalSingleOptionBinding = ItemVocalSingleOptionBinding.bind(view)

    fun bind(config: VocalSettingsItem.Single) {
        binding.icon.setImageResource(config.icon)
        binding.settingName.text = config.title
        binding.checkboxSingleEnable.isChecked = config.checked
        binding.checkboxSingleEnable.isEnabled = config.enabled
        // Like the coaching row, the click reports the requested state; the switch follows when a
        // new list is bound.
        binding.checkboxSingleEnable.setOnClickListener {
            binding.checkboxSingleEnable.isChecked = config.checked
            onClick(config.setting, !config.checked)
        }
    }
}
