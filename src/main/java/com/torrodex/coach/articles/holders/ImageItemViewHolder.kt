/*
 * Row holder for brand items that binds title and click through the base, then sets the icon's
 * placeholder and image URL, both looked up from SportRepositoryImpl by the brand id.
 */
package com.torrodex.coach.articles.holders

import android.view.View
import com.torrodex.coach.articles.catalog4.CatalogItem
import com.torrodex.coach.articles.common.SportRepositoryImpl

class ImageItemViewHolder(
    view: View,
    onClick: (item: CatalogItem.ContentItem) -> Unit
) : BaseItemViewHolder<CatalogItem.ContentItem.BrandItem>(view, onClick) {

    fun bindItem(item: CatalogItem.ContentItem.BrandItem) {
        super.bindContent(item)
        binding.itemIcon.setPlaceholderId(SportRepositoryImpl.getIconId(item.brand.id))
        binding.itemIcon.setResourceUrl(SportRepositoryImpl.getDefaultSportImageUrl(item.brand.id))
    }
}
