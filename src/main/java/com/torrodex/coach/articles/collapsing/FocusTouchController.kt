package com.torrodex.coach.articles.collapsing

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.extensions.getActivity
import com.torrodex.coach.presentation.common.base.BaseActivity

/**
 * A class controlling the focus of the views.
 * - If the intercept view is touched while it is not the touch target, it notifies the activity and moves the focus to the focus view.
 *
 * @property viewProvider a function that provides the view
 * @property focusViewId a resource id of the view which gets the focus
 * @property interceptViewId a resource id of a view in which touch is intercepted
 * @property touchTargetId a resource id of the view whose touches are consumed without refocusing
 * @property focusViewCache an alternative to using [focusViewId]
 * @property interceptViewCache an alternative to using [interceptViewId]
 * @property touchTargetCache an alternative to using [touchTargetId]
 */
class FocusTouchController(viewProvider: () -> View?) : ViewProviderHolder(viewProvider) {

    var focusViewId: Int? = null
    var interceptViewId: Int? = null
    var focusViewCache: View? = null
    var interceptViewCache: View? = null
    var touchTargetId: Int? = null
    var touchTargetCache: View? = null

    constructor(fragment: Fragment) : this(FragmentViewProvider(fragment))

    companion object {

        // Returning true consumes touches on the touch target. Any other touch hides the keyboard
        // and refocuses, then returns false so the event still reaches the view. When no touch
        // target resolves, every touch refocuses.
        private fun handleTouch(resource: FocusTouchController, v: View, event: MotionEvent): Boolean {
            val touchTarget = resource.touchTarget
            return if (touchTarget != null && touchTarget.isUnder(event)) true
            else {
                resource.hideKeyboardAndRefocus()
                false
            }
        }

        private fun View.isUnder(event: MotionEvent): Boolean {
            val location = IntArray(2)
            getLocationOnScreen(location)
            return event.rawX >= location[0] && event.rawX < location[0] + width &&
                event.rawY >= location[1] && event.rawY < location[1] + height
        }
    }

    fun hideKeyboardAndRefocus() {
        // Does nothing while the provider has no view, such as before a fragment's view exists or
        // after it is destroyed.
        val view = view ?: return
        // Only a BaseActivity is told about the tap. With any other activity, only the refocus
        // happens.
        when (val activity = view.context?.getActivity()) {
            is BaseActivity<*, *> -> activity.onTapOutsideKeyboardTarget()
        }
        focusView?.requestFocus()
    }

    fun attachTouchListener() {
        // If the intercept view cannot be resolved yet, no listener is attached and this must be
        // called again later.
        interceptView?.setOnTouchListener { v, event -> handleTouch(this, v, event) }
    }

    fun detachTouchListener() {
        interceptView?.setOnTouchListener(null)
    }

    /**
     * A cache wins over its id. Id lookups run on every access, so they give null until the view
     * exists.
     */
    val focusView: View? get() = focusViewCache ?: focusViewId?.let { view?.findViewById<View>(it) }

    val interceptView: View? get() = interceptViewCache ?: interceptViewId?.let { view?.findViewById<View>(it) }

    val touchTarget: View? get() = touchTargetCache ?: touchTargetId?.let { view?.findViewById<View>(it) }

    private class FragmentViewProvider(private val fragment: Fragment) : () -> View? {
        override fun invoke() = fragment.view
    }
}
