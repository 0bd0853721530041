/*
 * Shows the sum-up screen for one activity, whose ActivityData is stored serialized in the
 * fragment arguments by newInstance. It is the view side of a presenter: the presenter calls the
 * show and set methods to fill in the name, date, status link, loading state and a bottom message
 * bar, and clicks are sent back through requirePresenter(). It also hosts a nested fragment stack
 * by registering a SumUpNavigator under its host tag in attachHub and releasing it in detachHub. A
 * per-instance state id comes from a shared counter and is kept in saved state, so a recreated
 * fragment keeps the same id.
 */
package com.torrodex.coach.articles.sumup

import com.torrodex.coach.presentation.main.report.sumup.SumUpNavigator

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.articles.bindings.SumUpBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.collapsing.ShareTargetPicker
import com.torrodex.coach.articles.dialogs2.FragmentScreens
import com.torrodex.coach.articles.entrypoints.SumUpFragmentEntryPoint
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.displayName
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.messagebar.MessageFormat
import com.torrodex.coach.articles.navigation3.NavigationHost
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.articles.setup.EmojiCompatHelper
import com.geonaute.geonaute.R
import java.io.Serializable
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty

class SumUpFragment : HiltFragmentBase<ActivityReviewView, SumUpActivityPresenter>(), ActivityReviewView,
    NavigationHost {
    // VIEWS
    private var binding: SumUpBinding? = null
    /**
     * Throws if used before onCreateView assigns the binding or after onViewDestroyedCleanup
     * clears it, so the view-touching methods below must run only while the view exists.
     */
    private val views get() = binding!!
    // VM
    val activityData: ActivityData by lazy(LazyThreadSafetyMode.NONE) { requireArguments().activityData }
    val viewModel by viewModels<ActivityReviewPresenter>()
    val navigationHelper by lazy(LazyThreadSafetyMode.NONE) {
        dagger.hilt.android.EntryPointAccessors.c(this, SumUpFragmentEntryPoint::class.java).navigationHelper()
    }
    private val bottomBarDisplay = BottomBarController()
    /**
     * Holds -1 until onBeforeCreate assigns a restored or fresh id.
     */
    private var sumUpStateId: Long = -1

    @Inject
    lateinit var sumUpPresenter: SumUpActivityPresenter

    /**
     * Built on first use, from showCompleted or onActivityResult.
     */
    private val bottomBarController by lazy(LazyThreadSafetyMode.NONE) {
        ShareTargetPicker(this)
    }

    override fun onBeforeCreate(savedInstanceState: Bundle?) {
        super.onBeforeCreate(savedInstanceState)
        sumUpStateId = restoreStateId(savedInstanceState)
    }

    @Suppress("ReplaceWithElvisOperator")
    private fun restoreStateId(savedInstanceState: Bundle?): Long {
        // The -1 default and the check for a value above 0 make a missing bundle, a missing key or
        // a non-positive value all count as no id. For example, a saved 5 is reused, while a first
        // launch takes the counter's current value, say 1, and leaves the counter at 2.
        val restoredId = savedInstanceState?.getLong("sum up state id key", -1)?.let { it.takeIf { it > 0 } }

        // A positive saved id is reused, otherwise a fresh one is taken from the counter
        return restoredId ?: stateIdCounter.getAndIncrement()
    }

    override fun onViewDestroyedCleanup() {
        // Drops the reference to the destroyed view hierarchy, so later uses of views fail instead
        // of touching stale views.
        binding = null
    }

    override fun getPresenter() = sumUpPresenter

    override fun getPresenterHolder() = viewModel

    override fun setDescendantFocusable(focusable: Boolean) {
        // When true, the stack lets its children take focus. When false, it blocks focus from
        // reaching them.
        views.moduleStack.descendantFocusability =
            if (focusable) ViewGroup.FOCUS_BEFORE_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    override fun showActivityDetails(activity: DCActivity) {
        views.run {
            activityName.text =
                EmojiCompatHelper.emoji(activity.displayName())
            activity.run {
                dateTime.text = startDateTime.format(DateFormats.dateTimeFormatter)
            }
        }
    }

    override fun showActivityInfo(info: Pair<String, String>?) {
        // A null pair does nothing. Otherwise the first value is the clip label and the second is
        // the text copied to the clipboard. The nullable cast skips the copy if no clipboard
        // service is returned.
        info?.let {
            (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
                ?.setPrimaryClip(ClipData.newPlainText(it.first, it.second))
        }
    }

    override fun showProgramStatus(
        title: String,
        modelId: String,
        suggestFavorite: Boolean
    ) {
        views.run {
            activityLink.text = title
            activityLink.setVisibleOrGone(true)
            // Each call replaces the previous click listener. When suggestFavorite is true, the
            // click adds modelId to favorites; otherwise it opens the error dialog.
            activityLink.setOnClickListener {
                if (suggestFavorite) {
                    requirePresenter().addToFavorites(modelId)
                } else {
                    requirePresenter().showErrorDialog()
                }
            }
        }
    }

    override fun showSimpleSessionStatus(
        title: String,
        modelId: String,
        suggestRemoveFavorite: Boolean
    ) {
        views.run {
            activityLink.text = title
            activityLink.setVisibleOrGone(true)
            // Mirrors showProgramStatus, but a true flag removes modelId from favorites.
            activityLink.setOnClickListener {
                if (suggestRemoveFavorite) {
                    requirePresenter().removeFromFavorites(modelId)
                } else {
                    requirePresenter().showErrorDialog()
                }
            }
        }
    }

    override fun setPlaceholderVisible(visible: Boolean) {
        // panelSync is shown only when visible is false.
        views.panelSync.setVisibleOrGone(!visible)
    }

    override fun setContentVisible(visible: Boolean) {
        views.run {
            // When visible is true, the progress bar is shown and the scroll container is hidden;
            // when false, the reverse.
            progressBar.setVisibleOrGone(visible)
            scrollContainer.setVisibleOrGone(!visible)
        }
    }

    override fun showCompleted() {
        // The outcome of the picker is passed to ShareTargetPicker.handleActivityResult in
        // onActivityResult.
        bottomBarController.launchTextPicker()
    }

    override fun showBottomBar(params: ErrorParams) {
        bottomBarDisplay.show(
            views.sumUpBottomBarContainer,
            if (params.type == MessageFormat.HTML) {
                MessageBar.HtmlMessageBar(
                    params.text,
                    bottomMargin = 0,
                    htmlTagHandler = SpanTagHandler.ClickableTagHandler(
                        textColor = resolveAttr(R.color.white),
                        bold = true,
                        onClick = params.onClick
                    )
                )
            } else {
                MessageBar.RegularMessageBar(params.text, bottomMargin = 0)
            }
        )
    }

    override fun attachHub(navigationManager: NavigationHub) {
        // Uses the same hostTag() key as detachHub, so the navigator registered here is the one
        // that detachHub reaches. Closing the nested client sends the presenter back.
        navigationManager
            .controllerFor(hostTag())
            .a(
                SumUpNavigator(
                    childFragmentManager,
                    onClientClosed = { requirePresenter().navigateBack() }
                ))
    }

    override fun detachHub(navigationManager: NavigationHub) {
        navigationManager
            .controllerFor(hostTag())
            .b()
    }

    override fun hostTag() = FragmentScreens.toString()

    // LIFECYCLE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        SumUpBinding.inflate(inflater, container, false).also {
            // Assigned before the root is returned, so views works from onViewCreated onward.
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.run {
            syncButton.setOnClickListener { requirePresenter().retryLoginSync() }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with markShown in onResume.
        bottomBarDisplay.clearShown()
    }

    override fun onResume() {
        super.onResume()
        bottomBarDisplay.markShown()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any value the picker reports through its callback is forwarded to the presenter as the
        // chosen share application.
        bottomBarController.handleActivityResult(requestCode, resultCode, data) {
            requirePresenter().onShareApplicationChosen(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that restoreStateId reads.
        outState.putLong("sum up state id key", sumUpStateId)
    }

    companion object {
        /**
         * Shared by all instances in the process. Because it starts at 1, fresh ids are positive
         * and pass the restore check.
         */
        private val stateIdCounter = AtomicLong(1)

        // Bundle binding extension configuration
        private val activityDataBundler: ReadWriteProperty<Bundle, ActivityData> =
            BundleProperties.bundledProperty(
                { value: Serializable -> putSerializable("activity data key", value) },
                { getSerializable("activity data key") as ActivityData }
            )

        /**
         * Stores the value under "activity data key" as a Serializable. Reading a bundle without
         * that entry makes the cast to ActivityData throw.
         */
        private var Bundle.activityData by activityDataBundler

        // Static util methods for easy fragment instance creation
        fun newInstance(activityData: ActivityData) = SumUpFragment().withArgs {
            // Places the activity data in the arguments bundle that the lazy activityData property
            // reads later.
            this.activityData = activityData
        }
    }
}
