/*
 * Renders session setting rows in a diff-based list. Each row shows the setting's label, icon and
 * value text. A ValueSetting row shows the indicator, and a ToggleSetting row shows the switch,
 * checked from enabled. A click reports the setting to the callback, then flips the switch
 * locally.
 */
package com.torrodex.coach.articles.sessionsettings3

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.SessionSettingBinding
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.mvp.BaseDiffAdapter

internal class SessionSettingAdapter(
    private val onItemClick: (SessionSetting) -> Unit
) : BaseDiffAdapter.SimpleAdapter<SessionSetting2, SessionSettingAdapter.SettingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        // The row is inflated with attachToParent false because the RecyclerView attaches it
        // itself.
        val binding = SessionSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingViewHolder(binding, onItemClick)
    }

    class SettingViewHolder(
        private val binding: SessionSettingBinding,
        private val onItemClick: (SessionSetting) -> Unit
    ) : BaseDiffAdapter.SimpleAdapter.ModelViewHolder<SessionSetting2>(binding.root) {

        override fun bind(model: SessionSetting2) {
            // The listener is reassigned on every bind, so a recycled holder reports the model it
            // currently shows.
            binding.root.setOnClickListener {
                onItemClick(model.setting)
                // The switch flips at once without waiting for new items; the next bind of a
                // toggle row sets it again from enabled.
                binding.hrSwitch.toggle()
            }
            binding.label.setText(model.setting.labelRes)
            binding.icon.setImageResource(model.setting.iconRes)
            binding.value.text = model.value
            binding.indicator.setVisibleOrGone(model is SessionSetting2.ValueSetting)
            binding.hrSwitch.setVisibleOrGone(model is SessionSetting2.ToggleSetting)
            if (model is SessionSetting2.ToggleSetting) {
                binding.hrSwitch.isChecked = model.enabled
            }
        }
    }
}
