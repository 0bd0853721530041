/*
 * Shows the home-log developer options as a tappable list under a toolbar. The presenter publishes
 * the option array through the view model, which calls showHomeViewDeveloperOptions. Each option
 * becomes a row whose click asks the presenter to open the matching log page, and the toolbar's
 * navigation icon asks it to go back. The view binding exists from onCreateView until
 * onViewDestroyedCleanup clears it, so binding access is valid only in between.
 */
package com.torrodex.coach.articles.hilt5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.DeveloperOptionsBinding
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.aq.ListItem
import com.torrodex.coach.presentation.common.list.DCListAdapter
import com.torrodex.coach.articles.aq.ResListItem
import com.geonaute.geonaute.R
import javax.inject.Inject

class HomeViewLogFragment : HiltBaseFragment<HomeViewLogView, HomeViewLogPresenter>(), HomeViewLogView {

    /**
     * Injected instance handed to the base class through createPresenter.
     */
    @Inject
    lateinit var homeViewLogPresenter: HomeViewLogPresenter

    val homeViewLogViewModel: HomeViewLogViewModel by viewModels()

    private var pendingRefresh: Boolean = false

    override val isBindEnabled: Boolean get() = pendingRefresh

    /**
     * Drops the binding so the fragment does not hold the destroyed view hierarchy; requireBinding
     * throws if called after this.
     */
    override fun onViewDestroyedCleanup() {
        binding = null
    }

    override fun getPresenterHolder() = homeViewLogViewModel

    override fun createPresenter(): HomeViewLogPresenter {
        return homeViewLogPresenter
    }

    private lateinit var adapterLayoutManager: LinearLayoutManager

    private var binding: DeveloperOptionsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeveloperOptionsBinding.inflate(inflater, container, false)
        // The title comes from string resources; the navigation click is wired later in
        // onViewCreated, once the view exists.
        binding!!.toolbar.setTitle(getString(R.string.Developer_Options_Home_logs_title))
        return binding!!.root
    }

    /**
     * Non-null access to the binding; throws NullPointerException outside the window between
     * onCreateView and onViewDestroyedCleanup.
     */
    private fun requireBinding(): DeveloperOptionsBinding {
        return binding!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new layout manager is built for each created view, using that view's context.
        adapterLayoutManager = LinearLayoutManager(view.context)
        with(requireBinding()) {
            toolbar.setNavigationOnClickListener {
                presenter.navigateBack()
            }
            with(developerOptionList) {
                layoutManager = adapterLayoutManager
                // Vertical divider between rows; the inset drawable replaces the default only when
                // it resolves, otherwise the decoration keeps its own divider.
                DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).apply {
                    val additionalDrawable = requireContext().getDrawableOrNull(R.drawable.divider_inset_line)
                    if (additionalDrawable != null) {
                        setDrawable(additionalDrawable)
                    }

                }.also { addItemDecoration(it) }
            }
        }
    }

    /**
     * Maps an option to a row with the shared log icon and its own title. The when is exhaustive
     * over the enum, so a new option needs a branch here, a title string and a presenter method to
     * open it.
     */
    private fun createItem(developerOption: DeveloperOption): ListItem {
        return when (developerOption) {
            DeveloperOption.HOME_VIEW_PROGRAMS_LOG ->
                ResListItem(
                    context = requireContext(),
                    titleId = R.string.Developer_Options_Home_programs_algorithm_title,
                    iconId = R.drawable.ic_log_icon
                ).setOnClick {
                    presenter.openProgramsLog()
                }

            DeveloperOption.HOME_VIEW_SESSIONS_LOG ->
                ResListItem(
                    context = requireContext(),
                    titleId = R.string.Developer_Options_Home_sessions_algorithm_title,
                    iconId = R.drawable.ic_log_icon
                ).setOnClick {
                    presenter.openSessionsLog()
                }

            DeveloperOption.HOME_VIEW_ADVICES_LOG ->
                ResListItem(
                    context = requireContext(),
                    titleId = R.string.Developer_Options_Home_advice_algorithm_title,
                    iconId = R.drawable.ic_log_icon
                ).setOnClick {
                    presenter.openAdvicesLog()
                }
        }
    }

    override fun showHomeViewDeveloperOptions(developerOption: Array<DeveloperOption>) {
        with(requireBinding()) {
            // Builds a fresh adapter for every published array and keeps the array's order. For
            // example, the presenter's values() array gives three rows in declaration order.
            developerOptionList.adapter = DCListAdapter(
                developerOption.map(::createItem)
            )
        }
    }

    companion object {
        /**
         * Takes no arguments, since the options come from the presenter rather than from fragment
         * arguments.
         */
        fun create(): HomeViewLogFragment {
            return HomeViewLogFragment()
        }
    }
}
