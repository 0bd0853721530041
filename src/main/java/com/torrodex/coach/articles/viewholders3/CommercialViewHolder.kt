/*
 * Binds one commercial row made of an optional equipment image and an optional shops widget whose
 * icon, text and click action come from the item. Each image is loaded through the app's Glide
 * request manager after clearing any earlier request on the same view, which matters when a
 * recycled holder shows a new item. The shops widget is made visible only by the two private
 * callbacks, once the icon load either succeeds or fails.
 */
package com.torrodex.coach.articles.viewholders3

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.isVisible
import com.torrodex.coach.articles.bindings.ShopsWidgetBinding
import com.bumptech.glide.load.engine.GlideException
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache
import com.torrodex.coach.articles.listeners.CallbackRequestListener
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramCommercialItem
import com.geonaute.geonaute.R

class CommercialViewHolder(view: View, private val shopsClickCallback: () -> Unit) : BaseViewHolder(view) {

    /**
     * Bound eagerly from the constructor view, unlike the holders that bind lazily.
     */
    private val binding = ShopsWidgetBinding.bind(view)

    /**
     * Takes a View only so that it fits View.OnClickListener as a function reference; the view
     * itself is ignored.
     */
    private fun onShopsClicked(view: View) {
        shopsClickCallback()
    }

    fun bindItem(item: ProgramCommercialItem) {
        item.recommendedEquipmentUrl?.let { url ->
            with(binding.recommendedEquipment) {
                // When the context is no longer alive nothing is loaded, but the visibility below
                // is still set from whether the URL is null.
                if (context.isContextAlive) {
                    val requestManager = GlideHelper.getAppRequestManager(context)
                    requestManager.clear(this)

                    requestManager.loadUrlWithCache(url)?.into(this)
                }
            }
        }

        binding.recommendedEquipment.isVisible = item.recommendedEquipmentUrl != null

        item.shopsWidgetData?.let { shopData ->
            binding.shopsText.text = shopData.text

            with(binding.shopsIcon) {
                if (context.isContextAlive) {
                    val requestManager = GlideHelper.getAppRequestManager(context)
                    requestManager.clear(this)

                    // Without this listener the widget would keep whatever visibility it had
                    // before. If loadUrlWithCache returns null, no listener is attached and
                    // neither callback runs.
                    requestManager.loadUrlWithCache(shopData.imageUrl)
                        ?.listener(
                            CallbackRequestListener(
                                onError = ShopsImageCallback(binding),
                                onSuccess = ShopsDrawableCallback(binding)
                            )
                        )
                        ?.into(this)
                }
            }

            binding.root.setOnClickListener(::onShopsClicked)
        } ?: run {
            // Without widget data the widget is hidden and the root click listener is cleared.
            binding.shopsWidget.isVisible = false
            binding.root.setOnClickListener(null)
        }
    }

    /**
     * On load failure a placeholder icon is shown, and the widget still becomes visible.
     */
    private class ShopsImageCallback(private val binding: ShopsWidgetBinding) : (GlideException) -> Unit {

        override fun invoke(exception: GlideException) {
            with(binding) {
                shopsIcon.setImageResource(R.drawable.ic_placeholder_image)
                shopsWidget.isVisible = true
            }
        }
    }

    private class ShopsDrawableCallback(private val binding: ShopsWidgetBinding) : (Drawable) -> Unit {

        override fun invoke(drawable: Drawable) {
            with(binding) {

                shopsIcon.setImageDrawable(drawable)
                shopsWidget.isVisible = true
            }
        }
    }
}
