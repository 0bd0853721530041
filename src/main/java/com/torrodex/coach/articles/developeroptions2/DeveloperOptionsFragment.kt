/*
 * Shows the developer options as a tappable list and forwards each tap to the injected presenter.
 * The binding is inflated in onCreateView, set up in onViewCreated and cleared in
 * onViewDestroyedCleanup. The list stays empty until the presenter calls setDeveloperOptions. That
 * call maps each option to a ResListItem whose click runs one presenter action. The presenter also
 * drives the progress overlay and messages through the DeveloperOptionsView callbacks.
 */
package com.torrodex.coach.articles.developeroptions2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.DeveloperOptionsBinding
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.aq.ListItem
import com.torrodex.coach.articles.aq.ListItemAdapter
import com.torrodex.coach.articles.aq.ResListItem
import com.geonaute.geonaute.R
import javax.inject.Inject

class DeveloperOptionsFragment : InjectableFragment<DeveloperOptionsView, DeveloperOptionsPresenter>(), DeveloperOptionsView {

    /**
     * Handed to the base class through createPresenter; as a lateinit it throws if read before
     * injection has run.
     */
    @Inject
    lateinit var developerOptionPresenter: DeveloperOptionsPresenter

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes and is
     * returned from getPresenterHolder.
     */
    val viewModel: DeveloperOptionsViewModel by viewModels()

    /**
     * Throws a NullPointerException whenever binding is null, that is before onCreateView or after
     * onViewDestroyedCleanup.
     */
    private val requireBinding get() = binding!!

    private lateinit var adapterLayoutManager: LinearLayoutManager

    /**
     * Kept nullable so the view hierarchy can be released while the fragment itself lives on.
     */
    private var binding: DeveloperOptionsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh manager is built for each view, because a LayoutManager can belong to only one
        // RecyclerView.
        adapterLayoutManager = LinearLayoutManager(view.context)
        with(requireBinding) {
            toolbar.setNavigationOnClickListener(::onNavigationClick)
            developerOptionList.apply {
                layoutManager = adapterLayoutManager
                // The inset drawable replaces the default divider only if it resolves; otherwise
                // the decoration keeps its default drawable.
                addItemDecoration(
                        DividerItemDecoration(view.context, LinearLayoutManager.VERTICAL).apply {
                            requireContext().getDrawableOrNull(R.drawable.divider_inset_line)?.let(::setDrawable)
                        })
            }
        }
    }

    override fun onViewDestroyedCleanup() {
        // Dropping the reference stops the fragment from holding the destroyed views; any later
        // requireBinding access throws.
        binding = null
    }

    /**
     * The unused view parameter is needed so this can serve as a click listener through a method
     * reference.
     */
    private fun onNavigationClick(view: View) {
        presenter.navigateBack()
    }

    /**
     * Replaces the whole adapter on each call, so items appear in the same order as the list
     * passed in.
     */
    override fun setDeveloperOptions(developerOption: List<DeveloperOption>) {
        with(requireBinding.developerOptionList) {
            adapter = ListItemAdapter(developerOption.map { it.toItem(context) })
        }
    }

    /**
     * The when is exhaustive over the enum, so a new DeveloperOption will not compile until it is
     * given a row here; several rows share the same icon.
     */
    private fun DeveloperOption.toItem(context: Context): ListItem {
        return when (this) {
            DeveloperOption.GPX -> ResListItem(context, R.string.Developer_Options_Gpx_title, R.drawable.ic_gpx).setOnClick {
                presenter.openGpxSettings()
            }
            DeveloperOption.LOG -> ResListItem(context, R.string.Developer_Options_Log_title, R.drawable.ic_log_icon).setOnClick {
                presenter.openLog()
            }
            DeveloperOption.HOME_VIEW_LOG -> ResListItem(context, R.string.Developer_Options_Home_logs_title, R.drawable.ic_log_icon).setOnClick {
                presenter.openHomeViewLog()
            }
            DeveloperOption.BLE -> ResListItem(context, R.string.Developer_Options_Ble_title, R.drawable.ic_ble_icon).setOnClick {
                presenter.openBleSettings()
            }
            DeveloperOption.CLEAR_24_CACHE -> ResListItem(context, R.string.Developer_Options_Cache24_clear_button, R.drawable.ic_cache).setOnClick {
                presenter.refreshCaches()
            }
            DeveloperOption.CLEAR_IMAGES_CACHE -> ResListItem(context, R.string.Developer_Options_CacheImages_clear_button, R.drawable.ic_cache).setOnClick {
                // Resolves the fragment's context at click time, which throws if the fragment is
                // detached by then.
                presenter.clearImageCache(requireContext())
            }
            DeveloperOption.POWER_MANAGER -> ResListItem(context, R.string.Android_Developer_Options_Power_manager_button, R.drawable.ic_battery_manager).setOnClick {
                presenter.stopPerformance()
            }
            DeveloperOption.BATTERY_OPTIMIZATION -> ResListItem(context, R.string.Android_Developer_Options_Battery_optimization_button, R.drawable.ic_battery_manager).setOnClick {
                presenter.startPerformance()
            }
            DeveloperOption.PUSH -> ResListItem(context, R.string.Developer_Options_Push_title, R.drawable.ic_push).setOnClick {
                presenter.openPushToken()
            }
            DeveloperOption.PRIVACY -> ResListItem(context, R.string.Developer_Options_Privacy_title, R.drawable.ic_privacy).setOnClick {
                presenter.openConsentStatus()
            }
            DeveloperOption.USER_STORAGE -> ResListItem(context, R.string.Developer_Options_User_storage, R.drawable.ic_cache).setOnClick {
                presenter.openUserStorage()
            }
        }
    }

    /**
     * Routes presenter text through the base fragment's showMessage.
     */
    override fun showText(text: String) {
        showMessage(text)
    }

    /**
     * false makes the container GONE, so it also gives up its layout space.
     */
    override fun setProgressVisible(visible: Boolean) {
        with(requireBinding.progressContainer) {
            setVisibleOrGone(visible)
        }
    }

    /**
     * Returns the injected instance rather than building a new presenter.
     */
    override fun createPresenter(): DeveloperOptionsPresenter {
        return developerOptionPresenter
    }

    override fun getPresenterHolder(): DeveloperOptionsViewModel {
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DeveloperOptionsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    companion object {
        /**
         * Takes no arguments; the options shown come from the presenter, not from the fragment
         * arguments.
         */
        fun newInstance(): DeveloperOptionsFragment {
            return DeveloperOptionsFragment()
        }
    }
}
