/*
 * Shows an activity's laps in a horizontally scrolling grid, using a RecyclerView created in code
 * and an injected presenter that receives lap taps. newInstance stores the activity id and range
 * in the fragment arguments, and activityIdArg and rangeArg read them back on first use.
 * onViewCreated and showLaps both cast the root view to RecyclerView, so onCreateView must keep
 * returning one. showLaps also needs the adapter installed in onViewCreated.
 */
package com.torrodex.coach.articles.lapslist

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.activity3.Lap
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.report.module.stats.array.LapListAdapter
import com.torrodex.coach.domain.Metric
import com.geonaute.geonaute.R
import javax.inject.Inject

class LapsFragment : BaseMvpFragment<LapsView, LapsPresenter>(), LapsView {

    private var loaded: Boolean = false

    /**
     * Passes the laps to the LapListAdapter attached in onViewCreated; before the view exists the
     * cast fails.
     */
    override fun showLaps(laps: List<Lap>) {
        (view as RecyclerView).adapter.run {
            this as LapListAdapter
            setLaps(laps)
        }
    }
    override fun onRetry() {
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    companion object {
        private var Bundle.activityId by BundleProperties.stringProperty("activity id key")
        private var Bundle.range by BundleProperties.intProperty("range key", 400)

        /**
         * Range defaults to 400 here and in the Bundle property, so an omitted argument and a
         * missing key give the same value.
         */
        fun newInstance(activityId: String, range: Int = 400) = LapsFragment().withArgs {
            this.activityId = activityId
            this.range = range
        }
    }

    /**
     * Computed once on first access without locking; throws if there are no arguments or the
     * stored id is blank.
     */
    val activityIdArg by lazy(LazyThreadSafetyMode.NONE) {
        val arg = requireArguments()
        val activityId: String = arg.activityId
        if (activityId.isBlank()) throw IllegalArgumentException("No activity id passed!")
        activityId
    }
    val rangeArg by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().range
    }
    @Inject
    internal lateinit var lapsPresenter: LapsPresenter

    val viewModel: LapsViewModel by viewModels()

    /**
     * Each tapped lap goes to presenter.selectLap; the metric list is handed to LapListAdapter as
     * is.
     */
    private val adapter: LapListAdapter = LapListAdapter(listOf(Metric.DURATION, Metric.SPEED_CURRENT, Metric.DISTANCE, Metric.HEART_RATE_CURRENT)) { lap ->
        presenter.selectLap(lap)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view as RecyclerView) {
            // Span count comes from the adapter so the layout and the offsets below use the same
            // value; the qualified name is needed because inside with, a bare adapter means the
            // RecyclerView's own property.
            layoutManager = GridLayoutManager(activity, this@LapsFragment.adapter.spanCount(), GridLayoutManager.HORIZONTAL, false)
            adapter = this@LapsFragment.adapter
            j(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.l0(view)
                    // If the span count were 4, position 5 gives 5 % 4 = 1, so top is 4, and 5 / 4
                    // = 1, so right is 4; positions 0 to 3 get right 8 and position 0 gets top 0.
                    val column = position % this@LapsFragment.adapter.spanCount()
                    outRect.right = if (position / this@LapsFragment.adapter.spanCount() == 0) 8 else 4
                    outRect.top = if (column == 0) 0 else 4
                }

            })
        }
    }

    override fun createPresenter(): LapsPresenter {
        return lapsPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = RecyclerView(inflater.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.color.grey)
    }

    override fun createViewModel() = viewModel
}
