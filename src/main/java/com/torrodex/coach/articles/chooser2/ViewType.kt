/*
 * Lists the adapter's row kinds; their ordinals serve as RecyclerView view types.
 */
package com.torrodex.coach.articles.chooser2

enum class ViewType {
    HEADER,SPORT,THEME
}
