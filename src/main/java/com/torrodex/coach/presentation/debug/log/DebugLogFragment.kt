/*
 * Hosts the debug log screen. It opens a nested Toothpick scope whose module carries the
 * DebugLogViewModel and resolves the presenter from that scope. It then draws whatever the view
 * model pushes through showAvailableDays and lock. Row taps go to presenter.onDaySelected and the
 * toolbar arrow goes to presenter.back.
 */
package com.torrodex.coach.presentation.debug.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentDeveloperOptionsLogBinding
import com.torrodex.coach.presentation.di.module.DeveloperDebugLogModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import org.joda.time.LocalDate
import toothpick.Scope
import javax.inject.Inject

class DebugLogFragment : BaseFragment<DebugLogView, DebugLogPresenter>(), DebugLogView {

    @Inject
    lateinit var viewModel: DebugLogViewModel

    /**
     * Lazy, so one adapter is kept for the fragment's lifetime and attached to each new recycler.
     * The lambda reads presenter at tap time, not when the adapter is built.
     */
    private val adapter by lazy {
        DebugLogAdapter { presenter.onDaySelected(it) }
    }

    /**
     * This is a getter, so every read calls openNestedScope again with the same name.
     * initPresenter reads it to resolve the presenter.
     */
    override val scope: Scope get() {
        return fragmentParentScopeDelegate.openNestedScope("Debug log files scope")
    }

    override val scopeModules: List<DeveloperDebugLogModule> get() {
        return listOf(DeveloperDebugLogModule(viewModelOf(DebugLogViewModel::class.java)))
    }

    /**
     * This is a non-null accessor. It throws NullPointerException if it is read before
     * onCreateView or after releaseBinding has cleared _binding.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentDeveloperOptionsLogBinding? = null

    override fun provideViewModel(): DebugLogViewModel = viewModel

    override fun initPresenter(): DebugLogPresenter {
        return scope.getInstance(DebugLogPresenter::class.java)
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeveloperOptionsLogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.logToolbar.setNavigationOnClickListener { presenter.back() }
        binding.logRecycler.adapter = adapter
        binding.logRecycler.layoutManager = LinearLayoutManager(context)
        // The inset line drawable replaces the default divider only when getDrawableCompat
        // resolves it. A null result leaves the decoration's own divider in place.
        binding.logRecycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            val drawable = requireContext().getDrawableCompat(R.drawable.divider_inset_line)
            if (drawable != null) setDrawable(drawable)
        })
    }

    /**
     * Replaces the whole list rather than diffing it. The empty label is toggled from
     * days.isEmpty(), so an empty result turns it on.
     */
    override fun showAvailableDays(days: List<LocalDate>) {
        adapter.items = days
        binding.logEmptyLabel.changeVisibility(days.isEmpty())
    }

    /**
     * The presenter drives this with true when an archive subscription starts and false in its
     * doFinally.
     */
    override fun lock(locked: Boolean) {
        binding.progressLocker.changeVisibility(locked)
    }

    companion object {

        fun newInstance(): DebugLogFragment {
            return DebugLogFragment()
        }
    }
}
