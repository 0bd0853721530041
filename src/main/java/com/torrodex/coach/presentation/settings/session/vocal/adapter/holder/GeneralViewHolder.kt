/*
 * Binds the general row, showing the enable checkbox plus either the volume label and seek bar
 * when enabled or the disabled label when not. Moving the seek bar and tapping the label report to
 * the two callbacks passed in from the adapter.
 */
package com.torrodex.coach.presentation.settings.session.vocal.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.listeners.SeekBarChangeListener
import com.torrodex.coach.presentation.databinding.ItemVocalGeneralBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsItem
import com.torrodex.coach.presentation.settings.session.vocal.adapter.generalChecked
import com.torrodex.coach.presentation.settings.session.vocal.adapter.generalVolume

class GeneralViewHolder(
    view: View, private val onClick: generalChecked,
    private val onVolume: generalVolume
) :
    RecyclerView.ViewHolder(view) {
    private val binding: ItemVocalGeneralBinding = ItemVocalGeneralBinding.bind(view)

    fun bind(config: VocalSettingsItem.General) {
        binding.checkboxGeneralEnable.isChecked = config.checked
        binding.labelVolume.changeVisibility(config.checked)
        binding.labelDisabled.changeVisibility(!config.checked)
        binding.seekBarVolume.let { seek ->
            seek.changeVisibility(config.checked)
            seek.setProgress(config.volume)
            // Each bind replaces the previous listener, so a recycled holder reports only through
            // the current callback.
            seek.setOnSeekBarChangeListener(SeekBarChangeListener.create { progress -> onVolume(progress) })
        }
        binding.labelEnable.setOnClickListener {
            // Toggling first makes isChecked hold the new state, and that state is what gets
            // reported.
            binding.checkboxGeneralEnable.toggle()
            onClick(binding.checkboxGeneralEnable.isChecked)
        }
    }
}
