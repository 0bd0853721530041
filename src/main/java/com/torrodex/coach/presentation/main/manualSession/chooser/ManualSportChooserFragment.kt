/*
 * Hosts a view pager of sport-list pages for choosing a manual session's sport, forwarding taps
 * and back presses to the presenter and drawing whatever the presenter pushes back through the
 * view interface. Each page's list scroll state is saved by page index on pause and handed back to
 * the adapter when the view is created and on resume. On the first page, a back press asks the
 * presenter to check for unsaved changes. It may respond with showConfirmationDialog, whose result
 * returns through onBaseDialogResult to exitSaveHandler. The binding exists between onCreateView
 * and releaseBinding, and the view methods dereference it with !!.
 */
package com.torrodex.coach.presentation.main.manualSession.chooser

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.databinding.FragmentManualSessionChooserBinding
import com.torrodex.coach.presentation.di.module.ManualSportChooserModule
import com.torrodex.coach.presentation.extensions.applyAutoSize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.manualSession.chooser.pager.SportListPage
import com.torrodex.coach.presentation.main.manualSession.chooser.pager.SportListPagerAdapter
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import javax.inject.Inject

class ManualSportChooserFragment : BaseFragment<ManualSportChooserView, ManualSportChooserPresenter>(),
    ManualSportChooserView, BackListener, BaseDialogResultListener {

    companion object {
        fun newInstance() = ManualSportChooserFragment()
    }

    /**
     * The getter runs on every read, so each access, including the one in initPresenter, calls
     * openNestedScope with the same name.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("manual session chooser scope")

    /**
     * The module carries the view model produced by viewModelOf, which is what later fills the
     * injected viewModel field.
     */
    override val scopeModules: List<ManualSportChooserModule>
        get() = listOf(ManualSportChooserModule(viewModelOf(ManualSportChooserViewModel::class.java)))

    @Inject
    lateinit var viewModel: ManualSportChooserViewModel

    override fun provideViewModel(): ManualSportChooserViewModel = viewModel

    override fun initPresenter(): ManualSportChooserPresenter =
        scope.getInstance(ManualSportChooserPresenter::class.java)

    private var binding: FragmentManualSessionChooserBinding? = null

    /**
     * Keys are pager page indexes and values are list layout states. The map is empty until the
     * first onPause runs keepListsPositions.
     */
    private var listsScrollPositions: Map<Int, Parcelable> = emptyMap()

    override fun releaseBinding() {
        binding = null
    }

    private val bottomBarDelegate = BottomBarDelegate()

    /**
     * Routes MANUAL_SAVE dialog results to two callbacks, one calling saveSession and the other
     * calling exit. Which result picks which callback is decided inside
     * CommonDialog.resultHandler.
     */
    private val exitSaveHandler: BaseDialogFragment.ResultHandler<Pair<Boolean, Bundle>> by CommonDialog.resultHandler(
        CommonDialogType.MANUAL_SAVE,
        { presenter.saveSession() },
        { presenter.exit() }
    )

    /**
     * The adapter is created with the fragment rather than the view, so it keeps its items across
     * view re-creation. Sport-id taps and "more sports" clicks go straight to the presenter.
     */
    private val pagerAdapter = SportListPagerAdapter(
        { sportId ->
            presenter.selectSport(sportId)
        }, {
            presenter.handleMoreSportsClick()
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManualSessionChooserBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scroll states are set before the adapter is attached, so pages bound afterwards can
        // restore their positions.
        pagerAdapter.scrollStates = listsScrollPositions
        binding!!.apply {
            // Keeps pages up to two positions from the current one alive.
            sportListPager.offscreenPageLimit = 2
            sportListPager.adapter = pagerAdapter

            chooserEditButtonBlock.btnForward.setOnClickListener { presenter.proceedToDetails() }
            chooserEditButtonBlock.btnBackward.setOnClickListener { presenter.saveSession() }
        }
    }

    override fun onResume() {
        super.onResume()
        pagerAdapter.scrollStates = listsScrollPositions
    }

    override fun onPause() {
        super.onPause()
        keepListsPositions()
    }

    override fun onBackPressed(): Boolean {
        // Any page after the first steps back through the presenter. For example, back on page 1
        // calls presenter.back.
        if (binding!!.sportListPager.currentItem > 0) {
            presenter.back()
            return true
        }
        // Both branches return true and consume the back press, leaving the decision to exit or
        // save to the presenter.
        presenter.checkUnsavedChanges()
        return true
    }

    override fun showConfirmationDialog() {
        CommonDialog.showForResult(this, CommonDialogType.MANUAL_SAVE)
    }

    /**
     * Results whose tag the handler cannot handle are ignored.
     */
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        if (exitSaveHandler.couldHandle(tag)) {
            exitSaveHandler.handle(argument)
        }
    }

    override fun showEditControls(show: Boolean) {
        binding!!.apply {
            chooserEditButtonBlock.root.changeVisibility(show)
            chooserEditButtonBlock.btnBackward.setText(R.string.Manual_Session_Sport_Choice_Save)
            chooserEditButtonBlock.btnBackward.applyAutoSize(null, R.dimen.text_link)
            chooserEditButtonBlock.btnForward.setText(R.string.Manual_Session_Sport_Choice_Next)
            chooserEditButtonBlock.btnForward.applyAutoSize(null, R.dimen.text_header_section)
        }
    }

    override fun showPages(pages: List<SportListPage>) {
        pagerAdapter.items = pages
    }

    override fun showSelectedSport(sportId: Int) {
        pagerAdapter.showSportSelected(sportId)
    }

    override fun showShortSportList(sports: List<SportData>) {
        pagerAdapter.showShortSportList(sports)
    }

    override fun showFullSportList(sports: List<SportData>, selectedId: Int?) {
        pagerAdapter.showFullSportList(sports)

        // The selection is applied only when the adapter has none yet, so an existing selection is
        // kept. For example, selectedId 5 with nothing selected scrolls to sport 5 and marks it.
        selectedId?.apply {
            if (pagerAdapter.getSelectedSport() == null) {
                pagerAdapter.scrollToFullSport(selectedId)
                pagerAdapter.showSportSelected(selectedId)
            }
        }
    }

    override fun showSportPage(sportListPage: SportListPage) {
        // This relies on the enum's ordinal matching the page's position in the pager.
        binding!!.sportListPager.currentItem = sportListPage.ordinal
    }

    override fun showProgress(inProgress: Boolean) {
        binding!!.chooserProgress.changeVisibility(inProgress)
    }

    /**
     * getLayoutState can return null, and those indexes are dropped. For example, with three pages
     * where only 0 and 1 return a state, the map holds just keys 0 and 1.
     */
    private fun keepListsPositions() {
        listsScrollPositions = pagerAdapter.items
            .mapIndexedNotNull { index, _ ->
                pagerAdapter.getLayoutState(index)?.let { Pair(index, it) }
            }
            .toMap()
    }
}
