/*
 * Holds what one list row shows (title, icon, description) plus a subtitle and click action, set
 * through chained setters that return the same item.
 */
package com.torrodex.coach.articles.aq

import android.graphics.drawable.Drawable

open class ListItem(
        val title: String,
        val icon: Drawable?,
        val desc: String?
) {
    var subtitle: String? = null
        private set
    fun setSubtitle(value: String): ListItem {
        subtitle = value
        return this
    }
    var onClick: (() -> Unit)? = null
        private set
    fun setOnClick(onClick: (() -> Unit)): ListItem {
        this.onClick = onClick
        return this
    }
}
