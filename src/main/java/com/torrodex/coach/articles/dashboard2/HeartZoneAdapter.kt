/*
 * Shows every heart-rate zone as a row of a RecyclerView, where row i is bound to
 * HeartRateZone.zoneAt(i) for each i below zoneCount(). onCreateViewHolder inflates a row binding
 * into a shared field, and each ZoneViewHolder copies that binding while it is being constructed.
 * bind then sets the title and the description resource, and loads the zone's drawable through the
 * app's Glide request manager.
 */
package com.torrodex.coach.articles.dashboard2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.HrZoneItemBinding
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.glide.DcGlideOptions
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.articles.glide.getAppRequestManager

class HeartZoneAdapter : RecyclerView.Adapter<HeartZoneAdapter.ZoneViewHolder>() {

    /**
     * Holds only the most recently inflated row, and holders copy it at construction, so it must
     * be assigned immediately before a ZoneViewHolder is created.
     */
    private lateinit var binding: HrZoneItemBinding

    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
        holder.bind(HeartRateZone.zoneAt(position))
    }

    override fun onCreateViewHolder (parent: ViewGroup, viewType: Int): HeartZoneAdapter.ZoneViewHolder {
        binding = HrZoneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ZoneViewHolder(binding.root)
    }


    override fun getItemCount(): Int = HeartRateZone.zoneCount()

    inner class ZoneViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        // The binding inflated for this holder's own view
        private val itemBinding: HrZoneItemBinding = binding

        fun bind(hrz: HeartRateZone) {
            itemBinding.hrZoneTitle.text = hrz.title
            itemBinding.hrZoneInfo.setText(hrz.descriptionId)
            val context = itemBinding.hrZoneAnchor.context
            if (context.isContextAlive) {
                val glide = getAppRequestManager(context)
                // Clearing first cancels any load still pending for a recycled view, so an earlier
                // zone's image cannot arrive after this zone's image.
                glide.clear(itemBinding.hrZoneAnchor)
                glide.load(hrz.drawableId).apply(DcGlideOptions.noMemoryCacheOptions)
                    ?.into(itemBinding.hrZoneAnchor)
            }
        }
    }
}
