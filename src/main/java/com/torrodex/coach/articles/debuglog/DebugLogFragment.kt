/*
 * Shows the debug log screen by inflating its layout, setting up the day list with an inset
 * divider and drawing whatever DebugLogPresenter pushes through the DebugLogView callbacks. A tap
 * on a day goes to ArchivePresenter.onDaySelected, and the toolbar's back arrow goes to
 * navigateBack. The injected ArchivePresenter is returned from createPresenter. The
 * DebugLogPresenter from viewModels() is the presenter holder, so it outlives configuration
 * changes.
 */
package com.torrodex.coach.articles.debuglog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.DeveloperOptionsLogBinding
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.geonaute.geonaute.R
import javax.inject.Inject
import org.joda.time.LocalDate

class DebugLogFragment : HiltMvpFragment<DebugLogView, ArchivePresenter>(),
    DebugLogView {

    companion object Factory {
        fun create() = DebugLogFragment()
    }

    /**
     * keepState stays false in this class, so this reads false.
     */
    override val isBindEnabled: Boolean
        get() = keepState

    private var keepState: Boolean = false

    @Inject
    lateinit var debugLogPresenter: ArchivePresenter

    private var _binding: DeveloperOptionsLogBinding? = null
    /**
     * Valid only between onCreateView and onViewDestroyedCleanup, and reading it outside that span
     * throws a NullPointerException.
     */
    private val binding: DeveloperOptionsLogBinding get() = _binding!!

    /**
     * Built lazily once per fragment, so the same adapter is reused when the view is recreated.
     */
    private val adapter by lazy { DayAdapter { presenter.onDaySelected(it) } }
    val viewModel: DebugLogPresenter by viewModels()

    override fun createPresenter() = debugLogPresenter

    override fun getPresenterHolder(): DebugLogPresenter = viewModel

    override fun onViewDestroyedCleanup() {
        // Dropping the binding lets the old view hierarchy be freed while the fragment stays
        // alive.
        _binding = null
    }

    override fun showAvailableDays(days: List<LocalDate>) {
        adapter.setItems(days)
        // The empty label tracks the list, so zero LOG days shows an empty list with the label
        // visible.
        setVisibleOrGone(binding.logEmptyLabel, days.isEmpty())
    }

    override fun lock(locked: Boolean) {
        setVisibleOrGone(binding.progressLocker, locked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DeveloperOptionsLogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.logToolbar.setNavigationOnClickListener { presenter.navigateBack() }
        binding.logRecycler.adapter = adapter
        binding.logRecycler.layoutManager = LinearLayoutManager(context)
        binding.logRecycler.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
            // If the inset drawable can't be resolved, the decoration keeps its default divider.
            requireContext().getDrawableOrNull(R.drawable.divider_inset_line)?.let {
                setDrawable(it)
            }
        })
    }
}
