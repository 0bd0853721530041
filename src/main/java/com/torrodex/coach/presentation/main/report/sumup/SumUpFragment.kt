/*
 * Shows the summary of one finished activity (its name, date, a link to its program or simple
 * session, and a sync panel) and hosts a child stack of SumUp pages. The presenter drives the
 * screen through the SumUpView callbacks, and clicks, dialog results and share results go back to
 * it. The dependency scope is a nested scope named from a per-instance number. That number is kept
 * in saved state, so a recreated fragment joins a scope with the same name, and it is passed to
 * each child page so the pages use that scope as well.
 */
package com.torrodex.coach.presentation.main.report.sumup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.presentation.DCEmoji
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.base.BaseParentFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.ShareContentDelegate
import com.torrodex.coach.presentation.databinding.FragmentActivitySumUpBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.SumUpModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.displayName
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.NavigationProvider
import com.torrodex.coach.presentation.manager.navigation.navigator.AnimationDescriptor
import com.torrodex.coach.presentation.manager.navigation.navigator.DCSupportFragmentNavigator
import com.torrodex.coach.presentation.model.pages.SumUpPages
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import ru.terrakok.cicerone.Screen
import toothpick.Scope

class SumUpFragment : BaseParentFragment<SumUpView, SumUpPresenter>(),
    SumUpView, BaseDialogResultListener, NavigationProvider, BackListener {

    companion object {
        /**
         * Puts the activity data into the arguments bundle, where scopeModules reads it back with
         * requireArguments, so the fragment has to be created through this method.
         */
        fun newInstance(activityData: ActivityData): SumUpFragment {
            return SumUpFragment().withArgs { this.activityData = activityData }
        }

        private const val UNIQUE_ID_STATE_KEY = "sum up state id key"
        /**
         * Starts at 1, so generated numbers are always positive; getOrGenerateUniqueNumber treats
         * zero or negative saved values as missing. It is shared by every instance in the process,
         * and getAndIncrement gives each call a different number.
         */
        private val counter = AtomicLong(1)

        private var Bundle.activityData by DCKTX.bundledSerializable<ActivityData>("activity data key")
    }

    private var _binding: FragmentActivitySumUpBinding? = null

    @Inject
    lateinit var viewModel: SumUpViewModel

    private val bottomBarDelegate = BottomBarDelegate()

    /**
     * Stays at -1 until onBeforeCreate sets it, so the scope getter and createFragment must not
     * run before that.
     */
    private var uniqueNumberCache = -1L
    /**
     * Every read opens a nested scope named by joining the label with uniqueNumberCache, so two
     * live instances get differently named scopes, while a restored instance asks for the same
     * name again.
     */
    override val scope: Scope
        get() {
            log.info("uses unique number $uniqueNumberCache")
            return fragmentParentScopeDelegate.openNestedScope(
                Scopes.join(
                    "sum up screen scope",
                    uniqueNumberCache
                )
            )
        }
    /**
     * Builds the module from the argument activity data and the view model returned by
     * viewModelOf.
     */
    override val scopeModules: List<SumUpModule>
        get() = listOf(
            SumUpModule(
                requireArguments().activityData,
                viewModelOf(SumUpViewModel::class.java)
            )
        )

    /**
     * Throws if read before onCreateView or after releaseBinding has cleared the backing field.
     */
    private val binding: FragmentActivitySumUpBinding
        get() = _binding!!

    /**
     * Reacts only to the DELETE_SESSION dialog tag and calls presenter.delete on a positive
     * answer; onBaseDialogResult routes results here.
     */
    private val confirmationHandler by CommonDialog.resultHandler(
        "DELETE_SESSION",
        onPositive = { _: Bundle -> presenter.delete() }
    )

    /**
     * Created on first use, either when the share dialog opens or when an activity result arrives,
     * with no synchronization.
     */
    private val shareContentDelegate: ShareContentDelegate by lazy(LazyThreadSafetyMode.NONE) {
        ShareContentDelegate(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentActivitySumUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBeforeCreate(savedInstanceState: Bundle?) {
        super.onBeforeCreate(savedInstanceState)
        // Must run before anything reads scope; otherwise initPresenter would resolve the
        // presenter from a scope named with -1.
        uniqueNumberCache = getOrGenerateUniqueNumber(savedInstanceState)
    }

    override fun provideViewModel(): SumUpViewModel = viewModel

    override fun initPresenter(): SumUpPresenter = scope.getInstance(SumUpPresenter::class.java)

    override fun releaseBinding() {
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sumUpSyncButton.setOnClickListener {
            presenter.runSync()
        }
    }

    override fun onInstallNavigator(navigationManager: NavigationManager) {
        // A back action inside the child stack is handed to presenter.back, so the presenter
        // decides what leaving a page means.
        navigationManager.getNavigationHolder(SumUpPages).setNavigator(
            object : DCSupportFragmentNavigator(
                childFragmentManager,
                R.id.sumUpModuleStack,
                "SumUpModulesNavigator",
                { presenter.back() }
            ) {
                override fun composeDebugScreenStack(): String = "SumUp ${super.composeDebugScreenStack()}"

                // ADD places each new page on top of the current one without replacing it.
                override fun getForwardFragmentType(screen: Screen): FragmentForwardType =
                    FragmentForwardType.ADD

                override fun createFragment(screen: Screen): Fragment = if (screen is SumUpPages.SumUpScreenFragment<*>) {
                    // Passing uniqueNumberCache lets the child page open the same scope as its
                    // parent.
                    screen.getFragment(uniqueNumberCache)
                } else {
                    // Any other screen type fails immediately instead of showing a wrong page.
                    throw IllegalArgumentException("SumUpNavigator supports only SumUpScreenFragment screen types")
                }

                override fun getFragmentAnimation(screen: Screen): AnimationDescriptor =
                    AnimationDescriptor.EMPTY
            }
        )
    }

    override fun onReleaseNavigator(navigationManager: NavigationManager) {
        navigationManager.getNavigationHolder(SumUpPages).removeNavigator()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here so getOrGenerateUniqueNumber can restore this number after the fragment is
        // recreated.
        outState.putLong(UNIQUE_ID_STATE_KEY, uniqueNumberCache)
    }

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Results with other tags are ignored.
        if (confirmationHandler.couldHandle(tag)) {
            confirmationHandler.handle(argument)
        }
    }

    override fun allowFocus(focus: Boolean) {
        // While focus is false, views inside the child stack cannot take focus.
        binding.sumUpModuleStack.descendantFocusability = if (focus) {
            ViewGroup.FOCUS_AFTER_DESCENDANTS
        } else {
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    override fun showActivity(activity: DCActivity) = with(binding) {
        sumUpActivityName.text = DCEmoji.process(activity.displayName)
        sumUpActivityDateTime.text = activity.bestPracticeTime
            .toString(RDates.commonDateWithTimeFormat)
    }

    override fun showSynchronizedState(isSynchronized: Boolean) {
        // The sync panel shows only while the activity is not yet synchronized.
        binding.sumUpPanelSync.changeVisibility(!isSynchronized)
    }

    override fun showConfirmationDialog() {
        CommonDialog.showForResult(this, CommonDialogType.deleteSession())
    }

    /**
     * Progress and content are never visible together: true shows the spinner and hides the scroll
     * container.
     */
    override fun showLoading(visible: Boolean) = with(binding) {
        progress.changeVisibility(visible)
        sumUpScrollContainer.changeVisibility(!visible)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // The delegate checks the result and passes the chosen app to the presenter through the
        // callback.
        shareContentDelegate.reportActivityResult(requestCode, resultCode, data) {
            presenter.onShareApplicationChosen(it)
        }
    }

    override fun showShareDialog() {
        shareContentDelegate.openShareTextDialog()
    }

    override fun showProgramName(
        title: String,
        modelId: String
    ) = with(binding) {
        sumUpActivityLink.text = title
        // The listener captures modelId, so tapping opens the program that was last shown.
        sumUpActivityLink.setOnClickListener { presenter.openProgram(modelId) }
    }

    override fun showSimpleSessionName(
        title: String,
        modelId: String
    ) = with(binding) {
        sumUpActivityLink.text = title
        // This replaces any program listener that showProgramName set on the same view.
        sumUpActivityLink.setOnClickListener { presenter.openSimpleSession(modelId) }
    }

    override fun copyToClipboard(value: Pair<String, String?>?) {
        // A null pair does nothing; first becomes the clip label and second becomes the text.
        value?.let {
            val context = requireContext()
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip: ClipData = ClipData.newPlainText(value.first, value.second)
            clipboard?.setPrimaryClip(clip)
        }
    }

    // Restores the saved scope number, or takes a fresh one when none was saved
    private fun getOrGenerateUniqueNumber(savedInstanceState: Bundle? = null): Long {
        // Gives null when there is no bundle and -1 when the key is absent. For example, a saved 5
        // returns 5, while null or -1 falls through to the counter.
        val savedState: Long? = savedInstanceState?.getLong(UNIQUE_ID_STATE_KEY, -1)
        return if (savedState != null && savedState > 0) {
            savedState
        } else {
            counter.getAndIncrement()
        }
    }
}
