/*
 * Fades a view in as the AppBarLayout it depends on scrolls up. The child's alpha comes from how
 * far the bar has moved, measured against the bar height minus the child height.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class ChangeAlphaBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    private val interpolator = AccelerateInterpolator(1F)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Example: bar height 300, child height 100 and bar y -100 give 100 / 200 = 0.5, which the
        // factor-1 accelerate curve squares to an alpha of 0.25.
        child.alpha = interpolator.getInterpolation(calculatePercentage(dependency.height, dependency.y, child.height))
        return true
    }

    companion object {

        private fun calculatePercentage(expandedHeight: Int, translationY: Float, collapsedHeight: Int): Float {
            val full = expandedHeight - collapsedHeight
            val floatingPart = -translationY
            return floatingPart / full
        }
    }
}
