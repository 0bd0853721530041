/*
 * Base class for list entries, where each subclass passes its own distinct companion code as a
 * fixed viewType.
 */
package com.torrodex.coach.articles.viewitems

abstract class ViewItem(val viewType: Int) {
    companion object {
        const val GENERAL_VIEW_ITEM = 0
        const val SECTION_VIEW_ITEM = 1
        const val HISTORY_VIEW_ITEM = 2
        const val COACH_ADVICE_VIEW_ITEM = 3
        const val ASSOCIATED_ADVICE_VIEW_ITEM = 5
    }
}
