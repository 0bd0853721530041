/*
 * Lets the framework create fresh TriangleDrawable instances with no copied state and no changing
 * configurations.
 */
package com.torrodex.coach.articles.ge

import android.graphics.drawable.Drawable

class TriangleDrawableState : Drawable.ConstantState() {

   override fun newDrawable(): Drawable = TriangleDrawable()

   override fun getChangingConfigurations(): Int = 0

}
