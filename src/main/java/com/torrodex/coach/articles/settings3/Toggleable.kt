/*
 * Lets a settings row report and change an enabled flag and bind to an ExportItem.
 */
package com.torrodex.coach.articles.settings3

import com.torrodex.coach.articles.export.ExportItem

interface Toggleable {
    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun bind(item: ExportItem)
}
