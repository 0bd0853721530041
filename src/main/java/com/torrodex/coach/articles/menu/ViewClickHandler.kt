/*
 * A single-method handler that receives the clicked View, so it can be written as a lambda.
 */
package com.torrodex.coach.articles.menu

import android.view.View

fun interface ViewClickHandler {
    fun onClick(view: View)
}
