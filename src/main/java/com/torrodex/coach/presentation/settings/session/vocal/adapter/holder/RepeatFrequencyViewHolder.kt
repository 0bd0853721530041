/*
 * Binds the repeat-frequency row, showing a time or distance title and a value built from two
 * parts of the item. isTemps picks hour and minute units or kilometer and meter units, and the
 * format extension joins both formatted parts. Tapping the button only triggers the adapter's
 * frequency callback and passes no value.
 */
package com.torrodex.coach.presentation.settings.session.vocal.adapter.holder

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.ItemVocalRepeatBinding
import com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsItem
import com.torrodex.coach.presentation.settings.session.vocal.adapter.frequencyClick

class RepeatFrequencyViewHolder(view: View, private val onClick: frequencyClick) :
    RecyclerView.ViewHolder(view) {
    private val binding: ItemVocalRepeatBinding = ItemVocalRepeatBinding.bind(view)

    fun bind(config: VocalSettingsItem.RepeatFrequency) {
        binding.repeatTitle.setText(
            if (config.isTemps) R.string.Vocal_Feedback_Frequence_settings_time_title
            else R.string.Vocal_Feedback_Frequence_settings_distance_title
        )
        binding.repeatValue.text =
            if (config.isTemps) {
                config.format(R.string.Common_Unit_hour_short, R.string.Common_Unit_minute_short)
            } else {
                config.format(R.string.Common_Unit_kilometer_short, R.string.Common_Unit_meter_short)
            }
        binding.frequencyButton.setOnClickListener {
            onClick()
        }
    }

    companion object {
        /**
         * For example, with isTemps true, majorValue 1 and minorValue 30 are formatted with the
         * hour and minute short unit strings respectively and then joined.
         */
        internal fun VocalSettingsItem.RepeatFrequency.format(@StringRes majorId: Int, @StringRes minorId: Int): CharSequence {
            return UiL10n.concat(
                UiL10n.formatUnit(majorValue, majorId),
                UiL10n.formatUnit(minorValue, minorId)
            )
        }
    }
}
