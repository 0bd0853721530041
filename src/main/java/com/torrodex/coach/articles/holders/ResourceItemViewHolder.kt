/*
 * Row holder for theme items that binds title and click through the base, then loads the icon from
 * the item's own themeUrl without setting a placeholder.
 */
package com.torrodex.coach.articles.holders

import android.view.View
import com.torrodex.coach.articles.catalog4.CatalogItem

class ResourceItemViewHolder(
    view: View,
    onClick: (item: CatalogItem.ContentItem) -> Unit
) : BaseItemViewHolder<CatalogItem.ContentItem.ThemeItem>(view, onClick) {

    fun bindItem(item: CatalogItem.ContentItem.ThemeItem) {
        super.bindContent(item)
        binding.itemIcon.setResourceUrl(item.themeUrl)
    }
}
