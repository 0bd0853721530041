/*
 * Shows the heart rate zones as a RecyclerView list, one row per zone with a title, a description
 * and an image loaded through Glide. onCreateViewHolder inflates a row and wraps it in a
 * ViewHolder bound to that row's own views, and onBindViewHolder looks up the zone for each
 * position and has the holder fill the row.
 */
package com.torrodex.coach.presentation.dashboard.tabs.heartrate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.common.DcGlideOptions
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.GlideRequests
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.databinding.ItemHrZoneBinding

class HeartRateInfoDialogAdapter : RecyclerView.Adapter<HeartRateInfoDialogAdapter.ViewHolder>() {
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        // Each holder binds to its own item views, not to the most recently inflated ones
        private val holderBinding = ItemHrZoneBinding.bind(view)

        fun bind(hrz: HeartRateZone) {
            holderBinding.hrZoneTitle.setText(hrz.multiLineInfo)
            holderBinding.hrZoneInfo.setText(hrz.zoneDescriptionId)
            val targetView = holderBinding.hrZoneAnchor
            val requests: GlideRequests = GlideApp.with(targetView)
            // Clearing first cancels any load still pending from this row's earlier use, so an
            // older image cannot land after the new one.
            requests.clear(targetView)
            requests.load(hrz.drawableId).apply(DcGlideOptions.RIGHT_BENT_CROP).into(holderBinding.hrZoneAnchor)
        }
    }

    private lateinit var binding: ItemHrZoneBinding

    /**
     * Positions run from 0 to size minus one, each matching one index that byIndex accepts.
     */
    override fun getItemCount() = HeartRateZone.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(HeartRateZone.byIndex(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemHrZoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }
}
