/*
 * Binds a commercial section made of an optional recommended-equipment image and an optional shops
 * widget with text, an icon and a tap callback. Both images load through the app's Glide request
 * manager, only while the view's context is alive, after clearing any earlier request on the same
 * view.
 */
package com.torrodex.coach.articles.viewholders

import android.view.View
import com.torrodex.coach.articles.bindings.ShopsWidgetBinding
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache
import com.torrodex.coach.articles.listeners.CallbackRequestListener
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionCommercialItem
import com.geonaute.geonaute.R

class ShopsViewHolder(view: View, private val shopsClickCallback: () -> Unit) : BaseViewHolder<SimpleSessionCommercialItem>(view) {

    private val binding = ShopsWidgetBinding.bind(view)

    fun bindItem(item: SimpleSessionCommercialItem) {
        with(binding) {
            // Recommended equipment
            item.recommendedEquipmentUrl?.let { recommendedEquipmentUrl ->
                val imageView = recommendedEquipment
                if (imageView.context.isContextAlive) {
                    val glide = GlideHelper.getAppRequestManager(imageView.context)
                    // Clearing first cancels a load left over from a previous binding, so a
                    // recycled view can't show the old item's image.
                    glide.clear(imageView)
                    val requestBuilder = glide.loadUrlWithCache(recommendedEquipmentUrl)
                    requestBuilder?.into(imageView)
                }
            }
            // A null URL hides the view without clearing its request.
            setVisibleOrGone(recommendedEquipment, item.recommendedEquipmentUrl != null)
            // Shops
            item.shopsWidgetData?.let { shopsWidgetData ->
                // Shop widget data
                shopsText.setText(shopsWidgetData.text)
                // Shop widget image
                val imageView = shopsIcon
                // The widget container becomes visible only from these callbacks, so it appears
                // once the icon load finishes or fails, with the placeholder image standing in on
                // failure.
                val callbackRequestListener = CallbackRequestListener(
                    onFail = {
                        shopsIcon.setImageResource(R.drawable.ic_placeholder_image)
                        // Shops widget container
                        setVisibleOrGone(shopsWidget, true)
                    },
                    onSuccess = {
                        shopsIcon.setImageDrawable(it)
                        // Shops widget container
                        setVisibleOrGone(shopsWidget, true)
                    })
                if (imageView.context.isContextAlive) {
                    val glide = GlideHelper.getAppRequestManager(imageView.context)
                    glide.clear(imageView)
                    val requestBuilder = glide.loadUrlWithCache(shopsWidgetData.imageUrl)
                    // If the context is gone or no builder is returned, neither callback runs and
                    // shopsWidget keeps its prior visibility.
                    requestBuilder?.listener(callbackRequestListener)?.into(imageView)
                }
                // Shops widget container
                root.setOnClickListener { shopsClickCallback() }
            } ?: run {
                // Shops widget hidden container
                setVisibleOrGone(shopsWidget, false)
                // Removing the listener stops a recycled holder from firing the shops callback for
                // an item without shops.
                root.setOnClickListener(null)
            }
        }
    }

}
