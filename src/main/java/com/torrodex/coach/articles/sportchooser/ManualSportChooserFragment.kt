/*
 * Shows a pager of sport lists for a manual session and sends user actions to an injected
 * presenter, which calls back through the SportChooserView methods. The presenter comes from
 * createPresenter and is held by the view model returned from getPresenterHolder. The binding
 * exists only between onCreateView and onViewDestroyedCleanup, and requireBinding throws on null
 * outside that window. Page states are saved on pause and given back to the adapter on view
 * creation and resume.
 */
package com.torrodex.coach.articles.sportchooser

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.FragmentManualSessionChooserBinding
import com.torrodex.coach.articles.extensions.setAutoSizeFromDimens
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.sportpicker.SportListStyle
import com.torrodex.coach.articles.sportpicker.SportPagerAdapter
import com.geonaute.geonaute.R
import javax.inject.Inject

class ManualSportChooserFragment : HiltFragment<SportChooserView, SportChooserPresenter>(), SportChooserView {

    @Inject
    lateinit var manualSportChooserPresenter: SportChooserPresenter

    private var binding: FragmentManualSessionChooserBinding? = null

    private val requireBinding: FragmentManualSessionChooserBinding
        get() = binding!!

    val viewModel: SportChooserViewModel by viewModels()

    private var savedStates: Map<Int, Parcelable> = emptyMap()

    /**
     * The lambdas read presenter only when a sport is picked or the full list is asked for, so it
     * does not have to exist when the fragment is built.
     */
    private val adapter = SportPagerAdapter(
        { presenter.selectSport(it) },
        { presenter.switchToFullSports() }
    )

    override fun createPresenter(): SportChooserPresenter = manualSportChooserPresenter

    override fun onBackRequested() {
        // On any page after the first, back goes to the previous page; on page 0 the presenter
        // checks for unsaved changes instead.
        if (requireBinding.sportListPager.currentItem > 0)
            presenter.navigateBack()
        else presenter.checkUnsavedChanges()
    }

    override fun getPresenterHolder(): SportChooserViewModel = viewModel

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    override fun showSportsWithSelection(sports: List<Sport>, selectedId: Int?) {
        adapter.setFullSports(sports)
        selectedId?.let {
            // The incoming selection is applied only while the adapter has none, so a later
            // refresh does not scroll away from or replace a sport already picked.
            if (adapter.selectedPosition == null) {
                adapter.scrollToSport(it)
                adapter.setFullSelection(it)
            }
        }
    }

    override fun showSelectedSport(sportId: Int) {
        adapter.setFullSelection(sportId)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // Shows or removes the whole save and next block, and resets both labels and their minimum
        // auto-size text on every call.
        requireBinding.chooserEditButtonBlock.root.setVisibleOrGone(enabled)
        requireBinding.chooserEditButtonBlock.btnBackward.apply {
            setText(R.string.Manual_Session_Sport_Choice_Save)
            setAutoSizeFromDimens(minTextSize = R.dimen.text_link)
        }
        requireBinding.chooserEditButtonBlock.btnForward.apply {
            setText(R.string.Manual_Session_Sport_Choice_Next)
            setAutoSizeFromDimens(minTextSize = R.dimen.text_header_section)
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        requireBinding.chooserProgress.setVisibleOrGone(visible)
    }

    override fun showSessionType(sportListPage: SportListStyle) {
        // The enum ordinal is used as the pager position, so pages must have been given in the
        // enum's declaration order.
        requireBinding.sportListPager.currentItem = sportListPage.ordinal
    }

    override fun showSportTypes(pages: List<SportListStyle>) {
        adapter.setItems(pages)
    }

    override fun showSportList(sports: List<Sport>) {
        adapter.setShortSports(sports)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManualSessionChooserBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onPause() {
        super.onPause()
        saveSelectedPages()
    }

    override fun onResume() {
        super.onResume()
        adapter.setPageStates(savedStates)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setPageStates(savedStates)
        requireBinding.apply {
            sportListPager.offscreenPageLimit = 2
            sportListPager.adapter = adapter
            chooserEditButtonBlock.btnForward.setOnClickListener { presenter.openSportAddScreen() }
            chooserEditButtonBlock.btnBackward.setOnClickListener { presenter.submitSelection() }
        }
    }

    // Keeps the saved state of each page that has one, keyed by its position
    private fun saveSelectedPages() {
        // Pages that return no state are left out, so with three pages where only page 1 returns a
        // state, the map is {1=state}.
        savedStates = adapter.items.indices.mapNotNull { position ->
            adapter.savePageState(position)?.let { position to it }
        }.toMap()
    }

    companion object {
        fun create(): ManualSportChooserFragment = ManualSportChooserFragment()
    }
}
