/*
 * Base for preview items; viewType tells METRIC items apart from MAP items.
 */
package com.torrodex.coach.articles.values

sealed class PreviewValue(val viewType: ViewType) {

    enum class ViewType {
        METRIC,
        MAP,
    }
}
