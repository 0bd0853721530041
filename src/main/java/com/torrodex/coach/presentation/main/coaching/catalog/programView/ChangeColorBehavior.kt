/*
 * Tints an ImageView with a fixed color once the bottom edge of the AppBarLayout it depends on
 * rises to the action bar height, and clears the tint otherwise.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class ChangeColorBehavior(private val collapsedColor: Int, context: Context) : CoordinatorLayout.Behavior<ImageView>(context, null) {

    private val actionBarHeight = getActionBarHeight(context)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {
        // This is the bottom edge of the app bar: with height 500 and y -340 it sits at 160, so
        // the image is tinted if the action bar height is at least 160.
        val y = dependency.height + dependency.y
        if (y <= actionBarHeight) {
            child.setColorFilter(collapsedColor)
        } else {
            child.colorFilter = null
        }
        return true
    }

    companion object {

        private fun getActionBarHeight(context: Context): Int {
            val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            // Yields 0 when the theme lacks actionBarSize.
            val res = a.getDimensionPixelSize(0, 0)
            a.recycle()
            return res
        }
    }
}
