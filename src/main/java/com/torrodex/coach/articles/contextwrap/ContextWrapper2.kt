/*
 * Declares one operation that turns a given Android Context into another Context.
 */
package com.torrodex.coach.articles.contextwrap

import android.content.Context

interface ContextWrapper2 {
    fun wrapContext(context: Context): Context
}
