/*
 * Model for one list row: a fixed title, optional icon and description, plus a click action and
 * value that are set after construction through chainable setters returning the same instance.
 */
package com.torrodex.coach.presentation.common.list

import android.graphics.drawable.Drawable

open class DCListEntry(val title: String,
                  val icon: Drawable? = null,
                  val desc: String? = null) {

    var onClick: (() -> Unit)? = null
    var value: String? = null

    fun withOnClick(onClick: () -> Unit): DCListEntry {
        this.onClick = onClick
        return this
    }

    fun withValue(value: String) : DCListEntry {
        this.value = value
        return this
    }

}
