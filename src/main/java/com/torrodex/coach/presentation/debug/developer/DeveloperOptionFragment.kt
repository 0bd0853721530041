/*
 * Shows a debug screen listing developer options. The fragment inflates its view binding and sets
 * up a vertical list with inset dividers. It then waits for the presenter to pass a list of
 * DeveloperOption values to showDeveloperOptions. Each option becomes a list entry whose click
 * calls the presenter, except the side-loading entry, which starts an activity itself.
 * Battery-optimization and power-manager requests, and the dialog results they produce, go through
 * a shared performance delegate.
 */
package com.torrodex.coach.presentation.debug.developer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.performance.info.PerformanceDeviceInfo
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.performance.PerformancePresenterApi
import com.torrodex.coach.presentation.common.delegates.performance.PerformanceViewDelegate
import com.torrodex.coach.presentation.common.list.DCListAdapter
import com.torrodex.coach.presentation.common.list.DCListEntry
import com.torrodex.coach.presentation.common.list.DCListResEntry
import com.torrodex.coach.presentation.databinding.FragmentDeveloperOptionsBinding
import com.torrodex.coach.presentation.di.module.DeveloperOptionModule
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.special.side_loading.SideLoadingActivity
import toothpick.Scope
import javax.inject.Inject

class DeveloperOptionFragment : BaseFragment<DeveloperOptionView, DeveloperOptionPresenter>(), DeveloperOptionView {

    companion object {
        fun newInstance() = DeveloperOptionFragment()
    }

    private var _binding: FragmentDeveloperOptionsBinding? = null
    /**
     * Throws if read before onCreateView has run or after releaseBinding has cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated, so reading it earlier throws.
     */
    private lateinit var adapterLayoutManager: LinearLayoutManager

    @Inject
    lateinit var viewModel: DeveloperOptionViewModel

    /**
     * The lambda delays the cast until the delegate needs the presenter. The cast then fails if
     * the presenter does not implement PerformancePresenterApi.
     */
    private val performanceDefaultDelegate =
        PerformanceViewDelegate { presenter as PerformancePresenterApi }

    /**
     * A getter rather than a stored value, so openNestedScope is called again on every read.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("Debug root options scope")
    /**
     * Also a getter, so a new module list is built on each read.
     */
    override val scopeModules: List<DeveloperOptionModule> get() = listOf(
        DeveloperOptionModule(viewModelOf(DeveloperOptionViewModel::class.java))
    )

    override fun provideViewModel(): DeveloperOptionViewModel = viewModel
    /**
     * Resolves the presenter from the scope getter above, so it reads that getter once more.
     */
    override fun initPresenter(): DeveloperOptionPresenter = scope.getInstance(DeveloperOptionPresenter::class.java)
    override fun releaseBinding() {
        _binding = null
    }

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // The delegate returns true when it consumed the result. No code follows, so other tags
        // are ignored.
        if(performanceDefaultDelegate.checkAndHandleDialogResult(tag, argument)) return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment's container attaches the returned view.
        _binding = FragmentDeveloperOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new layout manager is made each time the view is created, because a recreated
        // RecyclerView cannot reuse the previous one.
        adapterLayoutManager = LinearLayoutManager(view.context)

        binding.developerOptionToolbar.setNavigationOnClickListener {
            presenter.back()
        }

        binding.developerOptionList.let {
            it.layoutManager = adapterLayoutManager
            // If the inset drawable lookup returns null, the divider keeps its default drawable.
            it.addItemDecoration(
                DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).also { itemDecoration ->
                    requireContext().getDrawableCompat(R.drawable.divider_inset_line)?.also { drawable ->
                        itemDecoration.setDrawable(drawable)
                    }
                },
            )
        }
    }

    override fun showDeveloperOptions(developerOption: List<DeveloperOption>) {
        // Each call builds a new adapter that replaces the whole list rather than updating it.
        // Entries use the RecyclerView's context.
        binding.developerOptionList.run {
            adapter = DCListAdapter(developerOption.map { option -> option.toListEntry(context) })
        }

    }

    override fun showSimpleFeedback(text: String) {
        showToast(text)
    }

    override fun showBatteryOptimizationRequest(requestedEarlier: Boolean, info: PerformanceDeviceInfo) {
        // Passing this as the listener routes the dialog's result back into onBaseDialogResult.
        performanceDefaultDelegate.showBatteryOptimizationRequest(
            listener = this,
            info = info,
            requestedEarlier = requestedEarlier
        )
    }

    override fun showPowerManagerRequest(requestedEarlier: Boolean, info: PerformanceDeviceInfo) {
        performanceDefaultDelegate.showPowerManagerRequest(
            listener = this,
            info = info,
            requestedEarlier = requestedEarlier
        )
    }

    /**
     * The when is used as an expression, so it must cover every DeveloperOption case. A new case
     * will not compile until it gets a branch here.
     */
    private fun DeveloperOption.toListEntry(context: Context): DCListEntry = when (this) {
        DeveloperOption.GPX -> DCListResEntry(context, R.string.Developer_Options_Gpx_title, R.drawable.ic_gpx).withOnClick {
            presenter.openGpx()
        }
        DeveloperOption.LOG -> DCListResEntry(context, R.string.Developer_Options_Log_title, R.drawable.ic_log_icon).withOnClick {
            presenter.openLog()
        }
        DeveloperOption.BLE -> DCListResEntry(context, R.string.Developer_Options_Ble_title, R.drawable.ic_ble_icon).withOnClick {
            presenter.openBle()
        }
        // Both cache-clearing entries share the ic_cache icon and differ only in title and action.
        DeveloperOption.CLEAR_24_CACHE -> DCListResEntry(
            context,
            R.string.Developer_Options_Cache24_clear_button,
            R.drawable.ic_cache
        ).withOnClick {
            presenter.invalidateHomeCache()
        }
        DeveloperOption.CLEAR_IMAGES_CACHE -> DCListResEntry(
            context,
            R.string.Developer_Options_CacheImages_clear_button,
            R.drawable.ic_cache
        ).withOnClick {
            // requireContext runs at click time, so it needs the fragment to still be attached.
            presenter.invalidateImageCache(requireContext())
        }
        DeveloperOption.POWER_MANAGER -> DCListResEntry(
            context,
            R.string.Android_Developer_Options_Power_manager_button,
            R.drawable.ic_battery_manager
        ).withOnClick {
            presenter.checkPowerManager()
        }
        DeveloperOption.BATTERY_OPTIMIZATION -> DCListResEntry(
            context,
            R.string.Android_Developer_Options_Battery_optimization_button,
            R.drawable.ic_battery_manager
        ).withOnClick {
            presenter.checkBatteryOptimization()
        }
        DeveloperOption.SIDE_LOADING_SCREEN -> DCListResEntry(
            context,
            R.string.Android_Developer_Options_Sideloading,
            R.drawable.ic_cloud_loading
        ).withOnClick {
            // Starts the activity straight from the fragment, skipping the presenter, with true as
            // the second argument to newIntent.
            startActivity(SideLoadingActivity.newIntent(requireContext(), true))
        }
        DeveloperOption.PUSH -> DCListResEntry(
            context,
            R.string.Developer_Options_Push_title,
            R.drawable.ic_push
        ).withOnClick {
            presenter.openPush()
        }
        DeveloperOption.PRIVACY -> DCListResEntry(
            context,
            R.string.Developer_Options_Privacy_title,
            R.drawable.ic_privacy
        ).withOnClick {
            presenter.openPrivacy()
        }
    }
}
