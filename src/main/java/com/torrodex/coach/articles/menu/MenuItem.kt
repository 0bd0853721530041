/*
 * Holds one menu entry: label text, an optional icon Int and its click listener.
 */
package com.torrodex.coach.articles.menu

import android.view.View

data class MenuItem(
    val text: String,
    val icon: Int?,
    val onClickListener: View.OnClickListener,
)
