/*
 * A list entry that also carries an enabled flag alongside its title, drawable and description.
 */
package com.torrodex.coach.presentation.common.list

import android.graphics.drawable.Drawable

class DCListEntryEnable(val isEnabled: Boolean, title: String, drawable: Drawable? = null, desc: String? = null) : DCListEntry(title, drawable, desc)
