/*
 * Shows one simple coaching session: a collapsing header with image, title and rating, a sticky
 * start button with a download progress bar, and a list of session content. It acts as the view
 * for SimpleSessionPresenter, which calls the show and request methods here while clicks and
 * results go back to it. The view bindings are taken from CollapsingDelegate right after inflation
 * and cleared in releaseBinding, so any binding getter used outside that window throws. The button
 * and progress bar are redrawn from each SessionMediaLoadingEvent, and collapse offsets drive
 * their cubic fade and slide animations.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.NotLoggedDialog
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingButtonAnimatorDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothFragmentDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.delegates.hardware.HardwareWarningDelegate
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.common.view.bar.IconActionParams
import com.torrodex.coach.presentation.common.view.state.ViewErrorEmptyProgressDelegate
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentCollapsingContentRecyclerBinding
import com.torrodex.coach.presentation.databinding.FragmentSimpleSessionTabsBinding
import com.torrodex.coach.presentation.databinding.MergeErrorEmptyProgressBinding
import com.torrodex.coach.presentation.databinding.WidgetReviewHeaderLayoutBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.CoachingMediaModule
import com.torrodex.coach.presentation.di.module.SensorsCheckModule
import com.torrodex.coach.presentation.di.module.SimpleSessionModule
import com.torrodex.coach.presentation.extensions.applyAutoSize
import com.torrodex.coach.presentation.extensions.applyPadding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.main.base.review.overview
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import kotlin.math.pow

import toothpick.Scope

class SimpleSessionFragment : BaseFragment<SimpleSessionView, SimpleSessionPresenter>(), SimpleSessionView,
                              BaseDialogResultListener, BackListener {

    companion object {
        /**
         * Takes no arguments, so everything the screen shows comes from the presenter and its
         * injected collaborators.
         */
        fun newInstance() = SimpleSessionFragment()
    }
    
    @Inject
    lateinit var viewModel : SimpleSessionViewModel
    
    /**
     * Sets up the collapsing template before any view exists: which layouts fill the sticky header
     * and full header, the toolbar menu, and callbacks that forward back and favorite clicks to
     * the presenter.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        stickyHeaderInflater = FragmentSimpleSessionTabsBinding::inflate
        headerFullInflater = WidgetReviewHeaderLayoutBinding::inflate
        inflateRootStateDelegate = true
        backgroundDim = true
        colorScheme = CollapsingDelegate.ColorScheme.ORIGINAL_ICONS
        toolbarMenu = R.menu.simple_session_toolbar_menu
        backListener = { presenter.back() }
        // Only the favorite item is handled; any other menu item click is ignored.
        toolbarMenuClickListener = { menuItem ->
            if (menuItem.itemId == R.id.action_favorite) {
                presenter.handleFavoriteClick()
            }
        }
    }
    
    private var _collapseTemplateBinding : FragmentCollapseTemplateBinding? = null
    /**
     * Throws IllegalStateException when read before setBindings or after releaseBinding; each
     * binding getter below behaves the same way.
     */
    private val collapseTemplateBinding get() = checkNotNull(_collapseTemplateBinding)
    
    /**
     * Both views are passed as lambdas because this field is built with the fragment, before the
     * bindings exist; they are read only when the animations run.
     */
    private val collapsingButtonDelegate =
        CollapsingButtonAnimatorDelegate({ stickyHeaderBinding.sessionStartButton }) { collapseTemplateBinding.collapsingStickyFrame }
    
    private val bottomBarDelegate = BottomBarDelegate(log)
    
    private val warnDelegate = HardwareWarningDelegate(log,
                                                       { presenter.openPackageSettings() },
                                                       { presenter.openSensorSettings() })
    
    /**
     * A not-logged dialog result either starts login to add the favorite (first callback) or does
     * nothing (second callback).
     */
    private val notLoggedDialogHandler by NotLoggedDialog.resultHandler({ presenter.loginToAddFavorite() }, {})
    
    private var _contentRecyclerBinding : FragmentCollapsingContentRecyclerBinding? = null
    private val contentRecyclerBinding get() = checkNotNull(_contentRecyclerBinding)
    
    private var _stickyHeaderBinding : FragmentSimpleSessionTabsBinding? = null
    private val stickyHeaderBinding get() = checkNotNull(_stickyHeaderBinding)
    
    private var _headerFullBinding : WidgetReviewHeaderLayoutBinding? = null
    private val headerFullBinding get() = checkNotNull(_headerFullBinding)
    
    private var _errorEmptyProgressBinding : MergeErrorEmptyProgressBinding? = null
    private val errorEmptyProgressBinding get() = checkNotNull(_errorEmptyProgressBinding)
    
    /**
     * Builds a new state delegate on every read from the current bindings, so it is valid only
     * while the view exists. It switches among the scroll content, error, empty and progress
     * frames.
     */
    private val stateDelegate
        get() = ViewErrorEmptyProgressDelegate(
            arrayOf<View>(collapseTemplateBinding.collapsingScrollview),
            arrayOf<View>(errorEmptyProgressBinding.baseErrorFrame),
            arrayOf<View>(errorEmptyProgressBinding.baseEmptyFrame),
            arrayOf<View>(errorEmptyProgressBinding.baseProgressBarFrame)
        ).apply { logger = log }
    
    /**
     * Created lazily and kept across view recreation; each row callback forwards to the presenter,
     * and onDestroyView detaches it from the old RecyclerView.
     */
    private val adapter: SimpleSessionAdapter by lazy {
        SimpleSessionAdapter(
            readReviewsCallback = { presenter.readReviews() },
            writeReviewCallback = { presenter.writeReview() },
            historyClickCallback = { presenter.openHistoryForSession(it) },
            associatedAdviceCallback = { presenter.openAdvice(it) },
            moreAdviceCallback = { presenter.openMoreAdvices() },
            videoClickCallback = { presenter.openVideo(it) }
        )
    }
    
    private val bleDelegate by lazy { BluetoothFragmentDelegate(this) }
    
    /**
     * Lazy because resources are not available while the fragment is being constructed; both
     * values feed the button padding in Button.showState.
     */
    private val buttonStartPadding by lazy { resources.getDimension(R.dimen.ggl_half_margin).toInt() }
    private val buttonEndPadding by lazy { resources.getDimension(R.dimen.ggl_margin_inverse).toInt() }
    
    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }
    
    override val scope : Scope
        get() = fragmentParentScopeDelegate.openNestedScope(Scopes.join("simple session scope", uniqueId))
    
    override val scopeModules
        get() = listOf(SensorsCheckModule(),
                       CoachingMediaModule(),
                       SimpleSessionModule(viewModelOf(SimpleSessionViewModel::class.java)))
    
    override fun initPresenter() : SimpleSessionPresenter = scope.getInstance(SimpleSessionPresenter::class.java)
    
    override fun provideViewModel() : SimpleSessionViewModel {
        return viewModel
    }
    
    /**
     * Drops every binding reference so the fragment does not keep a destroyed view hierarchy
     * alive; after this, the getters above throw.
     */
    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _stickyHeaderBinding = null
        _contentRecyclerBinding = null
        _headerFullBinding = null
        _errorEmptyProgressBinding = null
    }
    
    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Bluetooth delegate turns the activity result into a status code and hands it to the
        // presenter through the callback.
        bleDelegate.reportActivityResult(requestCode, resultCode) { statusCode ->
            presenter.onBluetoothRequestResult(statusCode)
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Forwards lifecycle to the bottom bar delegate so banners shown through it follow the
        // fragment's resumed state.
        bottomBarDelegate.onResume()
    }
    
    override fun onPause() {
        super.onPause()
        bottomBarDelegate.onPause()
    }
    
    override fun showHardwareWarning(type : HrSensorAvailability?) {
        with(collapseTemplateBinding) {
            // The first callback pads the scroll view bottom by the value the delegate supplies
            // while a warning is shown, and the second resets the padding to 0.
            warnDelegate.showHardwareWarning(bottomBarDelegate,
                                             collapsingCoordinator,
                                             type,
                                             { collapsingScrollview.applyPadding(bottom = it) },
                                             { collapsingScrollview.applyPadding(bottom = 0) })
        }
    }
    
    override fun showItems(items : List<SimpleSessionViewItem>) {
        // Copies the list into a mutable one for the adapter. The start button stays hidden until
        // the first items arrive.
        adapter.items = items.toMutableList()
        stickyHeaderBinding.sessionStartButton.changeVisibility(true)
    }
    
    override fun showButtonState(state : SessionMediaLoadingEvent) {
        // Each event updates both the button and the progress bar, so the two always show the same
        // phase.
        log.info("current download phase: ${state.state} + ${state.progress}")
        stickyHeaderBinding.sessionStartButton.showState(state)
        stickyHeaderBinding.sessionDownloadProgress.showState(state)
    }
    
    override fun showHeader(header : HeaderItem) {
        collapseTemplateBinding.collapsingBackground.setResourceUrl(header.imageUrl)
        collapsingDelegate.title = header.title
        headerFullBinding.reviewHeader.title = header.title
    }
    
    override fun showRating(stats : DCReviewStats?) {
        // A null stats value passes a null overview to both the header and the adapter.
        headerFullBinding.reviewHeader.showReview(stats?.overview)
        adapter.updateRating(stats?.overview)
    }
    
    override fun showProgress(isLoading : Boolean) {
        // Switches between the progress frame alone and the content alone.
        if (isLoading) {
            stateDelegate.showOnlyProgress()
        } else {
            stateDelegate.showOnlyContent()
        }
    }
    
    override fun updateArticles(adviceViewItem : AssociatedAdviceViewItem) {
        adapter.updateArticles(adviceViewItem)
    }
    
    override fun requestBluetooth() {
        bleDelegate.requestBluetooth()
    }
    
    override fun requestLocation() {
        //Location is not requested on this screen; report it as not granted
        presenter.onLocationRequestResult(globalIsGranted = false)
    }
    
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        // Bindings are set inside also, right after inflation, so they exist before onViewCreated
        // runs.
        return collapsingDelegate.inflate(inflater, container).also { setBindings() }
    }
    
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingDelegate.onViewCreated()
        collapseTemplateBinding.collapsingAppbar
            .setBackgroundColor(R.color.white.resolved)
        setupCollapseAnimations(view)
        // The header review link and the adapter's read-reviews row both call the same presenter
        // method.
        headerFullBinding.reviewHeader.reviewLinkListener = { presenter.readReviews() }
        stickyHeaderBinding.apply {
            sessionStartButton.setOnClickListener { presenter.handleStartButtonClick() }
            sessionStartButton.applyAutoSize(maxDimenId = R.dimen.text_link)
            // A maximum of 100 makes each event's progress a percentage; for example, progress 40
            // fills 40% of the bar.
            sessionDownloadProgress.max = 100
        }
        
        // Fixed size and a linear layout for the content list. Change animations on the default
        // SimpleItemAnimator are turned off so item updates, such as a new rating, redraw in place
        // without a cross-fade.
        contentRecyclerBinding.collapsingRecycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@SimpleSessionFragment.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }
    
    override fun onSaveInstanceState(outState : Bundle) {
        super.onSaveInstanceState(outState)
        // Collapse and button-animation state are saved in the same order they are restored in
        // tryRestoreState.
        collapsingDelegate.onSaveInstanceState(outState)
        collapsingButtonDelegate.onSaveInstanceState(outState)
    }
    
    override fun tryRestoreState(state : Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
        collapsingButtonDelegate.onSavedInstanceStateRestore(state)
    }
    
    override fun onDestroyView() {
        // Detaches the adapter before the view goes away because the lazily created adapter
        // outlives it. The nullable binding is used so this still works if the binding was already
        // released.
        _contentRecyclerBinding?.collapsingRecycler?.adapter = null
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()
    }
    
    override fun onBaseDialogResult(tag : String, argument : Any?) {
        // Only the not-logged dialog is handled here; results from any other dialog tag are
        // ignored.
        if (notLoggedDialogHandler.couldHandle(tag)) notLoggedDialogHandler.handle(argument)
    }
    
    override fun showNotFound() {
        // The dialog comes from the lazily created factory, which needs an attached context.
        showErrorDialog(errorDialogs.getNotFound())
    }
    
    override fun showToolbarMenuState(isFavorite : Boolean) {
        // If the menu has no favorite item, nothing changes. The icon is made visible only here,
        // once the presenter knows the favorite state.
        val favoriteIcon = collapseTemplateBinding.collapsingToolbar.menu
            .findItem(R.id.action_favorite) ?: return
        favoriteIcon.setIcon(if (isFavorite) R.drawable.ic_favorites_filled
                             else R.drawable.ic_favorites_outline)
        favoriteIcon.isVisible = true
    }
    
    override fun showErrorMessage(message : String) {
        // The message text is shown in the bottom frame with the default regular appearance.
        bottomBarDelegate.showBottomBar(collapseTemplateBinding.collapsingBottomFrame,
                                        BottomBarAppearance.Regular(text = message))
    }
    
    override fun showAddedToFavorites() {
        // Green banner with a check icon; the removal banner below has the same layout but is red
        // with a bin icon.
        bottomBarDelegate.showBottomBar(collapseTemplateBinding.collapsingBottomFrame,
                                        BottomBarAppearance.Regular(
                                            text = requireContext().getString(R.string.Favorites_Banner_Added),
                                            color = R.color.banner_green,
                                            minBarHeight = R.dimen.bottom_bar_favorites_min_height,
                                            textGravity = Gravity.CENTER_VERTICAL or Gravity.LEFT,
                                            iconRightParams = IconActionParams(R.drawable.ic_check_banner)))
    }
    
    override fun showRemovedFromFavorites() {
        bottomBarDelegate.showBottomBar(collapseTemplateBinding.collapsingBottomFrame,
                                        BottomBarAppearance.Regular(
                                            text = requireContext().getString(R.string.Favorites_Banner_Removed),
                                            color = R.color.banner_red,
                                            minBarHeight = R.dimen.bottom_bar_favorites_min_height,
                                            textGravity = Gravity.CENTER_VERTICAL or Gravity.LEFT,
                                            iconRightParams = IconActionParams(R.drawable.ic_delete_bin)))
    }
    
    override fun showNotLoggedDialog() {
        NotLoggedDialog.showForResult(this)
    }
    
    /**
     * Restyles the start button for each media phase. NOT_LOADED and HAS_NO_MEDIA look the same:
     * blue with a play icon. LOADED is green with the play icon. LOADING is blue with no icon and
     * zero end padding. Any other state leaves the styling as it was, but auto-size is still
     * applied.
     */
    private fun Button.showState(state : SessionMediaLoadingEvent) {
        when (state.state) {
            SessionMediaState.NOT_LOADED      -> {
                setBackgroundResource(R.drawable.btn_bigblue_background_selector)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                                                null,
                                                                context.getDrawableCompat(R.drawable.btn_indicator_play),
                                                                null)
                // The end padding leaves room for the play indicator; the LOADING branch sets it
                // to 0 because that branch removes the icon.
                setPaddingRelative(buttonStartPadding, 0, buttonEndPadding, 0)
                setText(R.string.Simple_Session_Simple_session_start_session_button)
            }
            SessionMediaState.LOADING         -> {
                setBackgroundResource(R.drawable.btn_bigblue_background_selector)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                setPaddingRelative(buttonStartPadding, 0, 0, 0)
                setText(R.string.Simple_Session_Simple_session_loading_button)
            }
            SessionMediaState.LOADED          -> {
                setBackgroundResource(R.drawable.btn_biggreen_background_selector)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                                                null,
                                                                context.getDrawableCompat(R.drawable.btn_indicator_play),
                                                                null)
                setPaddingRelative(buttonStartPadding, 0, buttonEndPadding, 0)
                setText(R.string.Simple_Session_Simple_session_start_session_button)
            }
            SessionMediaState.HAS_NO_MEDIA    -> {
                setBackgroundResource(R.drawable.btn_bigblue_background_selector)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                                                null,
                                                                context.getDrawableCompat(R.drawable.btn_indicator_play),
                                                                null)
                setPaddingRelative(buttonStartPadding, 0, buttonEndPadding, 0)
                setText(R.string.Simple_Session_Simple_session_start_session_button)
            }
            else                              -> {}
        }
        // Runs after every state change because the text, and so the width it needs, may have
        // changed.
        applyAutoSize(maxDimenId = R.dimen.text_header_section)
    }
    
    /**
     * The bar is visible only while loading and takes the event's progress; every other phase
     * hides it.
     */
    private fun ProgressBar.showState(state : SessionMediaLoadingEvent) {
        when (state.state) {
            SessionMediaState.LOADING -> {
                changeVisibility(true)
                progress = state.progress
            }
            else                      -> {
                changeVisibility(false)
            }
        }
    }
    
    private fun setupCollapseAnimations(root : View) {
        // Cubing the collapse offset slows the start of each animation. For an offset of 0.5 the
        // animators get 0.125, and for 0.9 they get about 0.729, while 0 and 1 stay the same.
        // After the offset listener is set, the collapsing delegate's onViewCreated is run again
        // inside this callback.
        collapsingButtonDelegate.setupCollapseAnimations(root) {
            collapsingDelegate.collapseOffsetChangeListener = { f ->
                it.overlapAnimator.invoke(collapseTemplateBinding.collapsingStickyFrame,
                                          f.pow(3))
                it.buttonAnimator.invoke(stickyHeaderBinding.sessionStartButton, f.pow(3))
                it.progressAnimator.invoke(stickyHeaderBinding.sessionDownloadProgress, f.pow(3))
            }
            collapsingDelegate.onViewCreated()
        }
    }
    
    /**
     * Takes the bindings the collapsing delegate inflated. The sticky and full header casts match
     * the inflaters configured on the delegate; any other type throws TypeCastException at once
     * instead of failing later.
     */
    private fun setBindings() {
        _collapseTemplateBinding = collapsingDelegate.parentBinding
        _stickyHeaderBinding =
            collapsingDelegate.stickyHeaderBinding as? FragmentSimpleSessionTabsBinding
                ?: throw TypeCastException("Value cannot be cast to ${FragmentSimpleSessionTabsBinding::class.java}")
        _contentRecyclerBinding =
            collapsingDelegate.contentBinding as? FragmentCollapsingContentRecyclerBinding
                ?: throw TypeCastException("Value cannot be cast to ${FragmentCollapsingContentRecyclerBinding::class.java}")
        _headerFullBinding =
            collapsingDelegate.headerFullBinding as? WidgetReviewHeaderLayoutBinding
                ?: throw TypeCastException("Value cannot be cast to ${WidgetReviewHeaderLayoutBinding::class.java}")
        // The root and error/empty/progress bindings come back already typed, so they need no
        // cast.
        _errorEmptyProgressBinding = collapsingDelegate.errorEmptyProgressBinding
    }
}
