/*
 * Shows one personalized session on a collapsing-header screen: a list of session items, a header
 * with title and creation date, and a sticky bar with a start button and edit/delete buttons. Taps
 * go to the presenter, which sends items, the header and hardware warnings back through the view
 * interface. onCreateView inflates the collapsing template and caches its bindings, onViewCreated
 * fills the sticky bar and list, and clearBindings drops the cached bindings. Collapse geometry,
 * the sticky-bar animator and the header state are saved to and restored from the same Bundle.
 */
package com.torrodex.coach.articles.personalizedsession

import com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionView

import com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionPresenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.articles.bindings.CollapsingContentRecyclerBinding
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionFullHeaderBinding
import com.torrodex.coach.articles.bindings.FragmentPersonalizedSessionStickyBinding
import com.torrodex.coach.articles.blepermission.BluetoothEnableRequester
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.collapsing.CollapsingButtonAnimator
import com.torrodex.coach.articles.collapsing.CollapsingCompressor
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.adapter.DelegateAdapter
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setPaddings
import com.torrodex.coach.articles.extensions.setTopMargin
import com.torrodex.coach.articles.hardware.HardwareWarningPresenter
import com.torrodex.coach.articles.icons.IconCatalog
import com.torrodex.coach.articles.icons.glyphs.play
import com.torrodex.coach.articles.sessionbuttons.EditDeleteButtons
import com.torrodex.coach.articles.ku.HeaderItem
import com.torrodex.coach.articles.simplesession2.AssociatedAdvicesAdapter
import com.torrodex.coach.presentation.main.report.followup.history.HistoryAdapter
import com.torrodex.coach.articles.simplesession2.SectionAdapter
import com.torrodex.coach.articles.simplesession2.SessionItem
import com.torrodex.coach.presentation.main.report.module.summary.SummaryAdapter
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.articles.startsession.StartSessionButton
import com.geonaute.geonaute.R
import javax.inject.Inject
import kotlin.math.pow

/**
 * Each binding is kept in a nullable field behind a non-null accessor, so reading an accessor
 * before bindViews or after clearBindings throws instead of touching a stale view.
 */
internal class PersonalizedSessionFragment : BaseHiltFragment<PersonalizedSessionView,
        PersonalizedSessionPresenter2>(), PersonalizedSessionView {
    /**
     * Injected instance handed to the base class through provide().
     */
    @Inject
    lateinit var personalizedSessionPresenter: PersonalizedSessionPresenter2

    /**
     * Set in bindViews and nulled in clearBindings; the !! getter below throws
     * NullPointerException outside that window.
     */
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    private val collapseTemplateBinding: FragmentCollapseTemplateBinding
        get() = _collapseTemplateBinding!!
    private var stickyBinding: FragmentPersonalizedSessionStickyBinding? = null
    private val stickyBottomBinding: FragmentPersonalizedSessionStickyBinding
        get() = stickyBinding!!
    private var _listBinding: CollapsingContentRecyclerBinding? = null
    private val listBinding: CollapsingContentRecyclerBinding
        get() = _listBinding!!
    private var _headerBinding: FragmentPersonalizedSessionFullHeaderBinding? = null
    private val headerBinding: FragmentPersonalizedSessionFullHeaderBinding
        get() = _headerBinding!!

    /**
     * Read once from the arguments written by newInstance; a fragment built without that key
     * throws on first access.
     */
    val sessionId: String by lazy {
        arguments?.getString(KEY_SESSION_ID)
            ?: throw RuntimeException("no value passed for session ID")
    }

    /**
     * Built on the first showHardwareWarning call, with callbacks that dismiss or refresh through
     * the presenter; NONE mode skips locking, so it must only be touched from one thread.
     */
    private val sessionController: HardwareWarningPresenter by lazy(LazyThreadSafetyMode.NONE) {
        HardwareWarningPresenter(logger, { presenter.onDismiss() }, { presenter.refresh() })
    }

    /**
     * Delegates for sections, summary, history and associated advices; the history and advice
     * delegates forward taps to the presenter.
     */
    private val adapter = DelegateAdapter<SessionItem>(
        arrayOf(
            SectionAdapter(),
            SummaryAdapter(),
            HistoryAdapter { presenter.openActivityDetails(it) },
            AssociatedAdvicesAdapter({ presenter.openAdvice(it) }, { presenter.openArticleSection() })
        ), retainStateOnReattach = false
    )


    private val bottomBarController: BottomBarController =
        BottomBarController(logger)

    /**
     * Configured at construction because inflate in onCreateView uses these inflaters, and
     * bindViews then casts the resulting bindings to the same types.
     */
    private val collapsingHeader: CollapsingDelegate = CollapsingDelegate(this).apply {
        stickyInflater = FragmentPersonalizedSessionStickyBinding::inflate
        headerFullInflater = FragmentPersonalizedSessionFullHeaderBinding::inflate
        style = CollapsingDelegate.ColorScheme.ORIGINAL
        isKeyLineEnabled = false
        setOnBackClick { presenter.navigateBack() }
    }

    /**
     * The lambdas use the nullable fields, so the animator gets null rather than an exception when
     * it asks for views after they are cleared.
     */
    private val buttonAnimator: CollapsingButtonAnimator = CollapsingButtonAnimator(
        sticky = { stickyBinding?.startSessionButton },
        stickyContainer = { _collapseTemplateBinding?.collapsingStickyFrame },
    )

    /**
     * Compressed height keeps only the part of the sticky frame above the edit/delete row: a 200
     * px frame, 48 px buttons and a 16 px margin give 200 - (48 + 16) = 136 px. Both lambdas use
     * the !! accessors, so they only work while bound.
     */
    private val collapseHeightController: CollapsingCompressor = CollapsingCompressor(
        stickyHeight = { collapseTemplateBinding.collapsingStickyFrame.measuredHeight },
        compressedHeight = {
            resources.getDimensionPixelSize(R.dimen.ggl_margin).let { margin ->
                collapseTemplateBinding.collapsingStickyFrame.measuredHeight -
                        (stickyBottomBinding.editDeleteButtons.measuredHeight + margin)
            }
        }
    )

    /**
     * The requester is created on the first proceed or onActivityResult call.
     */
    private val activityResultDispatcher by lazy {
        BluetoothEnableRequester(fragment = this)
    }

    val viewModel: PersonalizedSessionPresenter by viewModels()

    override val presenterHolder get() = viewModel

    /**
     * Must run right after the template is inflated so the accessors below have values; a binding
     * of another layout type fails here with TypeCastException.
     */
    private fun bindViews() {
        _collapseTemplateBinding = collapsingHeader.collapseTemplateBinding
        // The template exposes generic bindings; each must be of the layout inflated for this screen
        val sticky = collapsingHeader.stickyBottomBinding
        if (sticky !is FragmentPersonalizedSessionStickyBinding) {
            throw TypeCastException("Value cannot be cast to ${FragmentPersonalizedSessionStickyBinding::class.java}")
        }
        stickyBinding = sticky
        val content = collapsingHeader.contentBinding
        if (content !is CollapsingContentRecyclerBinding) {
            throw TypeCastException("Value cannot be cast to ${CollapsingContentRecyclerBinding::class.java}")
        }
        _listBinding = content
        val headerFull = collapsingHeader.headerFullBinding
        if (headerFull !is FragmentPersonalizedSessionFullHeaderBinding) {
            throw TypeCastException("Value cannot be cast to ${FragmentPersonalizedSessionFullHeaderBinding::class.java}")
        }
        _headerBinding = headerFull
    }

    /**
     * Runs when the overlap state changes; if the controller has no heights yet, this pass skips
     * both the ratio setup and the reattach below.
     */
    private fun setupCollapseListener(view: View) {
        buttonAnimator.setOnOverlapChanged(view) { animator ->
            val (openedHeight, closedHeight) = collapseHeightController.getHeights()
                ?: return@setOnOverlapChanged

            val openedY = openedHeight.toInt()
            val closedY = closedHeight.toInt()

            // Cubing the fraction keeps the frame still early in the collapse: at fraction 0.5 the
            // curve is only 0.125.
            collapsingHeader.onCollapseRatio { fraction ->
                val curve = fraction.pow(3)

                animator.overlapAnimator(collapseTemplateBinding.collapsingStickyFrame, curve)

                // Alpha falls 1.25 times faster than the fraction, reaching 0 at fraction 0.8 and
                // going negative past it.
                val alpha = 1 - fraction * 1.25f
                stickyBottomBinding.stickyHeader.alpha = alpha
                stickyBottomBinding.editDeleteButtons.alpha = alpha

                // With opened 200 and closed 136, fraction 0.5 gives 200 - 64 * 0.125 = 192 px.
                val topMargin = (openedY - (openedY - closedY) * curve).toInt()
                collapseTemplateBinding.collapsingStickyFrame.setTopMargin(topMargin)
            }
            // Called again so the new ratio callback takes effect after it is registered.
            collapsingHeader.onAttach()
        }
    }

    override fun provide(): PersonalizedSessionPresenter2 = personalizedSessionPresenter

    /**
     * Replaces the whole list rather than merging into it.
     */
    override fun showPersonalizedSessionItems(items: List<SessionItem>) {
        adapter.items = items
    }

    /**
     * After this, every non-null binding accessor throws until bindViews runs again.
     */
    override fun clearBindings() {
        _collapseTemplateBinding = null
        stickyBinding = null
        _listBinding = null
        _headerBinding = null
    }

    override fun showHeader(header: HeaderItem) {
        // Falls back to an empty title when the fragment has no context.
        collapsingHeader.setTitle(context?.getString(header.type) ?: "")
        headerBinding.headerFull.setText(header.type)
        headerBinding.exerciseCreationDate.text = header.date.format(DateFormats.fullDate())
    }

    /**
     * Starts the Bluetooth enable request; its outcome arrives in onActivityResult.
     */
    override fun proceed() {
        activityResultDispatcher.requestEnable()
    }

    /**
     * Pads the scroll view's bottom by the offset the warning reports, and back to 0 when it is
     * reset.
     */
    override fun showHardwareWarning(availability: Availability?) {
        val ui = collapseTemplateBinding
        sessionController.showWarning(
            controller = bottomBarController,
            parent = ui.collapsingCoordinator,
            availability = availability,
            onOffsetApplied = { ui.collapsingScrollview.setPaddings(bottom = it) },
            onOffsetReset = { ui.collapsingScrollview.setPaddings(bottom = 0) }
        )
    }

    override fun showLocationRequired() {
        presenter.showLocationDisabled(false)
    }

    /**
     * Restores in the same order onSaveInstanceState writes, all from the one Bundle.
     */
    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        collapsingHeader.onRestoreInstanceState(state)
        collapseHeightController.restoreState(state)
        buttonAnimator.restoreState(state)
    }

    /**
     * The requester decides from the request and result codes whether to call back, and passes its
     * result on to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)

        activityResultDispatcher.handleResult(requestCode, resultCode) {
            presenter.onBluetoothRequestResult(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before inflate so the template is built with its toolbar.
        collapsingHeader.isToolbarEnabled = true
        return collapsingHeader.inflate(inflater, container).also {
            bindViews()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the collapsing header after the base class has torn down the view.
        collapsingHeader.onDetach()
    }

    /**
     * Hides the bottom bar while paused; onResume marks it shown again.
     */
    override fun onPause() {
        super.onPause()
        bottomBarController.hideBar()
    }

    override fun onResume() {
        super.onResume()
        bottomBarController.markShown()
    }

    /**
     * Writes header, height and animator state next to the base class state; onRestoreState reads
     * them back in this order.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        collapsingHeader.onSaveInstanceState(outState)
        collapseHeightController.saveState(outState)
        buttonAnimator.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches once here; setupCollapseListener attaches again later, once heights are known.
        collapsingHeader.onAttach()
        with(stickyBottomBinding) {
            startSessionButton.setComposable {
                StartSessionButton(
                    label = stringResource(R.string.Simple_Session_Simple_session_start_session_button),
                    icon = IconCatalog.play,
                    progress = 100,
                    onClick = { presenter.onStartClick2() },
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.ggl_margin))
                        .padding(bottom = dimensionResource(R.dimen.ggl_margin)),
                )
            }
            editDeleteButtons.setComposable {
                EditDeleteButtons(
                    onEditClick = { presenter.openSessionDetails() },
                    onDeleteClick = { presenter.deleteSession2() },
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.ggl_margin)),
                )
            }
        }

        collapseTemplateBinding.apply {
            // A plain white color resource replaces the header image, with no overlay darkening
            // it.
            collapsingImage.useGlideForResources = false
            collapsingImage.overlayAlpha = 0f
            collapsingImage.resourceId = R.color.white
            bottomFrame.setBackgroundColor(getColor(R.color.white))
            setupCollapseListener(view)
        }

        listBinding.recycler.apply {
            // Change animations are turned off so updated rows are redrawn in place; the cast
            // throws if the recycler's animator is not a SimpleItemAnimator.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@PersonalizedSessionFragment.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    internal companion object Factory {
        /**
         * Key under which newInstance stores the session ID and sessionId reads it.
         */
        private const val KEY_SESSION_ID = "session key"

        /**
         * Creates the fragment with the session ID in its arguments, the only way sessionId gets a
         * value.
         */
        fun newInstance(sessionId: String): PersonalizedSessionFragment =
            PersonalizedSessionFragment().apply {
                arguments = bundleOf(KEY_SESSION_ID to sessionId)
            }
    }
}
