/*
 * Shows each session setting list item as a row with a label, an icon and value text, plus an
 * indicator for Menu items and a switch for Toggle items. Tapping a row passes that row's setting
 * to the callback the adapter was built with.
 */
package com.torrodex.coach.presentation.settings.session.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torrodex.coach.articles.sessionsettings3.SessionSetting
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ItemSessionSettingBinding
import com.torrodex.coach.presentation.extensions.changeVisibility

class SessionSettingListAdapter(private val onClick: (SessionSetting) -> Unit) :
  BaseRecyclerAdapter.Homogeneous<SessionSettingListItem, SessionSettingListAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ViewHolder(ItemSessionSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)

  class ViewHolder(
    private val binding: ItemSessionSettingBinding,
    private val onClick: (SessionSetting) -> Unit
  ) : BaseRecyclerAdapter.Homogeneous.BaseViewHolder<SessionSettingListItem>(binding.root) {

    override fun bind(model: SessionSettingListItem) {
      // The listener is set again on every bind, so a recycled holder always reports the model it
      // currently shows rather than one from an earlier position.
      binding.root.setOnClickListener {
        onClick(model.sessionSetting)
        // The switch is flipped locally after the callback runs. For Toggle rows, the next bind
        // overwrites it from model.enabled.
        binding.hrSwitch.toggle()
      }
      binding.label.setText(model.sessionSetting.labelRes)
      binding.icon.setImageResource(model.sessionSetting.iconRes)
      binding.value.text = model.value
      binding.indicator.changeVisibility(model is SessionSettingListItem.Menu)
      // isChecked is only assigned for Toggle rows. Menu rows hide the switch and leave its
      // checked state as it was.
      binding.hrSwitch.changeVisibility(model is SessionSettingListItem.Toggle).also {
        if (model is SessionSettingListItem.Toggle) binding.hrSwitch.isChecked = model.enabled
      }
    }
  }
}
