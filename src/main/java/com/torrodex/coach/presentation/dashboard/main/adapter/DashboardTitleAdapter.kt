/*
 * Shows one title in a RecyclerView and switches the item count between one and Int.MAX_VALUE
 * copies depending on whether the text fits. On each title change a hidden holder, created on
 * attach, is measured against a viewport of screen width minus the horizontal padding of the
 * RecyclerView and its ancestors. The new count is reported to onScrollChanged and the list is
 * refreshed.
 */
package com.torrodex.coach.presentation.dashboard.main.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.DecathlonGuideline
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.inflateChild
import com.torrodex.coach.presentation.common.view.DCTextView
import com.torrodex.coach.presentation.extensions.getForceMeasuredWidth
import org.slf4j.Logger
import kotlin.properties.Delegates

class DashboardTitleAdapter(
    private val textSizePx: Float,
    private val log: Logger? = null,
    private val onScrollChanged: (Boolean) -> Unit = {}
) : RecyclerView.Adapter<DashboardTitleAdapter.ViewHolder>() {

    // A changed value recomputes size first, so the refresh that follows already sees the new item
    // count; assigning the same text does nothing.
    var title: String by Delegates.observable("") { _, oldValue, newValue ->
        if (oldValue != newValue) {
            checkAutoScroll(newValue)
            notifyDataSetChanged()
        }
    }

    private inline fun log(message: String, vararg args: Any?) {
        log?.debug("[DashboardTitleAdapter] $message", args)
    }

    // Stays at the stub width of 200 until the adapter is attached, so holders created earlier get
    // that minimum width.
    private var viewportSize = STUB_CALCULATION_WIDTH
    private var testHolder: ViewHolder? = null

    // INFINITE item count makes the title scroll endlessly
    private var size: Int by Delegates.observable(REGULAR) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            onScrollChanged(newValue == INFINITE)
            notifyDataSetChanged()
        }
    }

    private fun checkAutoScroll(text: String) {
        testHolder?.apply {
            title = text
            val titleWidth = itemView.getForceMeasuredWidth(remeasure = true)
            val viewport = viewportSize
            // Example: a 1250 px title against a 1000 px viewport gives INFINITE, a 900 px title
            // gives REGULAR; a title exactly as wide as the viewport stays REGULAR.
            size = if (titleWidth > viewport) INFINITE else REGULAR
            log?.info("Title is {}, viewport is {}. autoscroll={}", titleWidth, viewport, titleWidth > viewport)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder.create(parent, textSizePx, viewportSize)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title = title
    }

    override fun getItemCount(): Int = size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Example: screen width 1080, RecyclerView padding 16 + 16 and its parent 24 + 24 give
        // 1080 - 80 = 1000. The walk stops at the first parent that isn't a View.
        viewportSize = generateSequence<View>(recyclerView) { it.parent as? View }.sumBy {
            if (it is ViewGroup) it.paddingLeft + it.paddingRight else 0
        }.let { DecathlonGuideline.screenWidth - it }
        testHolder = ViewHolder.create(FrameLayout(recyclerView.context), textSizePx, viewportSize)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Once cleared, title changes skip measuring and leave size unchanged until the next
        // attach.
        testHolder = null
    }

    class ViewHolder(view: View, size: Float, width: Int?) : RecyclerView.ViewHolder(view) {
        var title: String by Delegates.observable("") { _, _, newValue ->
            itemView.findViewById<DCTextView>(R.id.title).setText(newValue)
        }

        companion object {
            fun create(parent: ViewGroup, textSize: Float, viewportSize: Int? = null) =
                ViewHolder(parent.inflateChild(R.layout.item_dashboard_title), textSize, viewportSize)
        }

        init {
            width?.let { view.minimumWidth = it }
            with(view.findViewById<DCTextView>(R.id.title)) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            }
        }
    }

    companion object {
        private const val REGULAR = 1
        private const val INFINITE = Int.MAX_VALUE
        private const val STUB_CALCULATION_WIDTH = 200
    }
}
