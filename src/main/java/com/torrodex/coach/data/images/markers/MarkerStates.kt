package com.torrodex.coach.data.images.markers

import android.graphics.drawable.Drawable

/** Lets a start marker be copied: each copy is a new marker with its own bounds. */
class StartMarkerState : Drawable.ConstantState() {
    override fun newDrawable(): Drawable = StartMarker()
    override fun getChangingConfigurations(): Int = 0
}

/** Lets an end marker be copied: each copy is a new marker with its own bounds. */
class EndMarkerState : Drawable.ConstantState() {
    override fun newDrawable(): Drawable = EndMarker()
    override fun getChangingConfigurations(): Int = 0
}
