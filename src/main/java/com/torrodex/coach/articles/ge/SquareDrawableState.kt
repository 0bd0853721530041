/*
 * Lets the framework create fresh SquareDrawable instances with no copied state and no changing
 * configurations.
 */
package com.torrodex.coach.articles.ge

import android.graphics.drawable.Drawable

class SquareDrawableState : Drawable.ConstantState() {

   override fun newDrawable(): Drawable = SquareDrawable()

   override fun getChangingConfigurations(): Int = 0

}
