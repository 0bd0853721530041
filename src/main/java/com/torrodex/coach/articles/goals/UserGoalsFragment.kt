/*
 * Shows a selectable list of user goals inside a collapsing-header template, with a Compose button
 * whose label depends on the screen mode stored in the fragment arguments. onCreateView inflates
 * the root binding and lets the collapsing delegate inflate its template into it, then
 * setupScreenMode captures the delegate's bindings; onViewCreated configures them and finally
 * notifies the presenter. The presenter drives the screen back through showUserGoals,
 * showChoiceState, setGuestMode, setLoading and showEmptyState, while list clicks go to the
 * presenter with the goal id. The bindings live in nullable fields read through non-null getters,
 * so these callbacks work only between onCreateView and onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.goals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.usergoals.UserGoalChoiceState
import com.torrodex.coach.articles.usergoals.UserGoalDomain
import com.torrodex.coach.articles.ar.UserGoalsAdapter
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.applyHeaderIconStyle
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setMargins
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.model.UserGoalsScreenMode
import com.torrodex.coach.articles.messagebar.RegularMessageBar
import com.torrodex.coach.articles.pp.SpaceItemDecoration
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.articles.bindings.CollapsingContentRecyclerBinding
import com.torrodex.coach.articles.databinding.FragmentUserGoalsHeaderBinding
import com.torrodex.coach.articles.bindings.UserGoalsBinding
import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.setup.DcWonderTheme
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.dashboard8.UserGoalsButton
import com.torrodex.coach.presentation.common.view.CircularPageIndicator
import com.geonaute.geonaute.R
import javax.inject.Inject

class UserGoalsFragment :
    HiltFragment<UserGoalsView, BaseUserGoalsPresenter>(), UserGoalsView {
    /**
     * Injected presenter handed out by createPresenter.
     */
    @Inject
    lateinit var userGoalsPresenter: BaseUserGoalsPresenter

    /**
     * Fragment-scoped view model returned by getPresenterHolder.
     */
    val userGoalsViewModel: UserGoalsPresenter by viewModels()
    /**
     * Read on first use from the arguments, so the fragment must be built by newInstance; without
     * the key the bundle getter throws.
     */
    val screenModeValue: UserGoalsScreenMode by lazy { requireArguments().screenMode }
    /**
     * Message bar content shown while guest mode is active.
     */
    private val minLimitMessage: RegularMessageBar.Params by lazy {
        RegularMessageBar.Params(text = TextFormatterImpl.getString(R.string.userGoals_SelectGoals_Label_minLimit))
    }
    private val messageController by lazy(LazyThreadSafetyMode.NONE) { BottomBarController() }
    /**
     * Built with the fragment, so it outlives each view; a click forwards only the clicked goal id
     * to the presenter.
     */
    private val userGoalsAdapter = UserGoalsAdapter { userGoalId ->
        presenter.handleUserGoalItemClick(userGoalId)
    }
    /**
     * Configured at construction: the inclined widget is the full header, the user goals header is
     * the shrunk one, the key line is off and shrinking is on.
     */
    private val screenHelper = CollapsingDelegate(this).apply {
        headerFullInflater = WidgetHeaderInclinedBinding::inflate
        headerShrunkInflater = FragmentUserGoalsHeaderBinding::inflate
        isKeyLineEnabled = false
        isShrunkHeaderEnabled = true
    }

    private var rootBinding: UserGoalsBinding? = null
    /**
     * Throws if read before onCreateView or after onViewDestroyedCleanup; the other NonNull
     * getters below behave the same way.
     */
    private val rootBindingNonNull
        get() = rootBinding!!
    private var collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    private val collapseTemplateBindingNonNull
        get() = collapseTemplateBinding!!
    private var listBinding: CollapsingContentRecyclerBinding? = null
    private val listBindingNonNull
        get() = listBinding!!
    private var headerFullBinding: WidgetHeaderInclinedBinding? = null
    private val headerFullBindingNonNull
        get() = headerFullBinding!!

    override fun showUserGoals(userGoalsItems: List<UserGoalDomain>) {
        // Replaces the items, then redraws the whole list.
        userGoalsAdapter.setItems(userGoalsItems)
        userGoalsAdapter.notifyDataSetChanged()
    }

    override fun showEmptyState() {
        // Error text shown in the scrolling container with a duration of 0.
        messageController.show(
            rootBindingNonNull.scrollingContainer,
            RegularMessageBar.Params(
                text = requireContext().getString(R.string.Onboarding_Agreements_Error_Back),
                duration = 0,
            ),
        )
    }

    /**
     * The adapter gets the selected ids and the one-or-two flag, while the button is enabled only
     * with at least two goals.
     */
    override fun showChoiceState(state: UserGoalChoiceState) {
        userGoalsAdapter.setSelection(state.goalIds, state.hasOneOrTwoGoals)
        showNextButton(state.hasAtLeastTwoGoals)
    }

    private fun showNextButton(showNextButtonActivated: Boolean) {
        // Each call sets new content; the strategy disposes the composition when the view tree's
        // lifecycle is destroyed.
        rootBindingNonNull.nextButtonComposeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Never written here, so it just keeps the initial mode across recompositions.
                val screenModeState = remember { mutableStateOf(screenModeValue) }
                DcWonderTheme {
                    // Covers all four modes; for example HOMEVIEW_EDIT and RECO_EDIT both get
                    // Common_Edit, ONBOARDING gets Common_Next.
                    val buttonTextId = when (screenModeState.value) {
                        UserGoalsScreenMode.ONBOARDING -> R.string.Common_Next
                        UserGoalsScreenMode.HOMEVIEW_DEFINE -> R.string.Common_LetsGo
                        UserGoalsScreenMode.HOMEVIEW_EDIT, UserGoalsScreenMode.RECO_EDIT -> R.string.Common_Edit
                    }
                    UserGoalsButton(
                        text = stringResource(buttonTextId),
                        enabled = showNextButtonActivated,
                        onClick = { presenter.goToNextStep(screenModeState.value) },
                        modifier = Modifier.padding(dimensionResource(id = R.dimen.ggl_margin)),
                    )
                }
            }
        }
    }

    override fun setGuestMode(active: Boolean) {
        // When active, the controller shows the minimum-limit message and reports a bottom margin
        // for the scroll view; when inactive, hiding resets that margin to 0.
        if (active) {
            messageController.show(
                container = rootBindingNonNull.scrollingContainer,
                params = minLimitMessage,
                marginChanger = { collapseTemplateBindingNonNull.collapsingScrollview.setMargins(bottom = it) },
            )
        } else {
            messageController.hide {
                collapseTemplateBindingNonNull.collapsingScrollview.setMargins(bottom = 0)
            }
        }
    }

    /**
     * Drops this fragment's references; the delegate's own bindings are cleared separately in
     * onDestroyView.
     */
    override fun onViewDestroyedCleanup() {
        rootBinding = null
        collapseTemplateBinding = null
        listBinding = null
        headerFullBinding = null
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        // Restores the delegate's state, paired with onSaveInstanceState below.
        screenHelper.onRestoreState(state)
    }

    override fun getPresenterHolder(): UserGoalsPresenter = userGoalsViewModel

    override fun createPresenter() = userGoalsPresenter

    override fun setLoading(loading: Boolean) {
        rootBindingNonNull.progressBar.setVisibleOrGone(loading)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must exist first because the delegate inflates into its scrolling container,
        // and setupScreenMode must follow inflate because it reads the delegate's bindings.
        rootBinding = UserGoalsBinding.inflate(inflater, container, false)
        screenHelper.inflate(inflater, rootBindingNonNull.scrollingContainer, true)
        setupScreenMode()
        return rootBindingNonNull.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        screenHelper.clearBindings()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with markShown in onResume.
        messageController.clearShown()
    }

    override fun onResume() {
        super.onResume()
        messageController.markShown()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        screenHelper.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back action is set before onAttach.
        screenHelper.onBackClick = presenter.getCloseAction()
        screenHelper.onAttach()

        // Clipping is off on the root and the scroll view so children may draw outside their
        // bounds; the scroll view gets horizontal ggl_margin padding and no vertical padding.
        collapseTemplateBindingNonNull.collapsingRoot.clipChildren = false
        collapseTemplateBindingNonNull.collapsingScrollview.run {
            clipChildren = false
            clipToPadding = false
            val padding = resources.getDimensionPixelSize(R.dimen.ggl_margin)
            setPadding(padding, 0, padding, 0)
        }

        // After layout, the full header takes the measured height of the template background.
        view.onMeasured {
            headerFullBindingNonNull.inclinedRoot.setLayoutSize(height = collapseTemplateBindingNonNull.background.measuredHeight)
        }

        setupTitle()
        updateIndicatorVisibility()

        // Vertical list with double-margin top spacing between items, with includeLast set to
        // false.
        listBindingNonNull.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = userGoalsAdapter
            addItemDecoration(
                SpaceItemDecoration(
                    includeLast = false,
                    topSpaceRes = R.dimen.ggl_double_margin,
                )
            )
        }

        // Called last, once the adapter is attached, so presenter callbacks find the list ready.
        presenter.onViewDisplayed(screenModeValue)
    }

    // Keeps the bindings inflated by the collapsing template, checking their expected types
    private fun setupScreenMode() {
        collapseTemplateBinding = screenHelper.collapseTemplateBinding
        val contentBinding = screenHelper.contentBinding
        // Fails fast with TypeCastException when the delegate produced another content binding
        // type; the header check below does the same.
        if (contentBinding !is CollapsingContentRecyclerBinding) {
            throw TypeCastException("Value cannot be cast to ${CollapsingContentRecyclerBinding::class.java}")
        }
        listBinding = contentBinding
        val headerBinding = screenHelper.headerFullBinding
        if (headerBinding !is WidgetHeaderInclinedBinding) {
            throw TypeCastException("Value cannot be cast to ${WidgetHeaderInclinedBinding::class.java}")
        }
        headerFullBinding = headerBinding
    }

    /**
     * The same title goes into the full header text view and to the delegate, and the background
     * gets the user goals placeholder icon styled as a header icon.
     */
    private fun setupTitle() {
        getString(R.string.userGoals_SelectGoals_Label_ScreenTitle).also { screenTitle ->
            headerFullBindingNonNull.title.text = screenTitle
            screenHelper.setTitle(screenTitle)
        }
        collapseTemplateBindingNonNull.background.run {
            setPlaceholderId(R.drawable.ic_user_goals)
            applyToImage { image -> image.applyHeaderIconStyle() }
        }
    }

    /**
     * The page indicator is visible only in ONBOARDING mode and gone in the other three.
     */
    private fun updateIndicatorVisibility() {
        screenHelper.rootBinding.root.findViewById<CircularPageIndicator>(R.id.onboardingSportsPageIndicator)
            .visibility = if (screenModeValue == UserGoalsScreenMode.ONBOARDING) View.VISIBLE else View.GONE
    }

    companion object {
        // Stored in the arguments as the enum ordinal
        private var Bundle.screenMode: UserGoalsScreenMode by BundleProperties.bundledProperty(
            { putInt("user goals screen mode key", it.ordinal) },
            {
                // A missing key yields -1, which takeIf turns into null and then the exception; a
                // stored 2 maps to values()[2], so the stored value depends on enum declaration
                // order.
                UserGoalsScreenMode.values()[
                    getInt("user goals screen mode key", -1).takeIf { it > -1 }
                        ?: throw RuntimeException("Enum ordinal failure")
                ]
            },
        )

        /**
         * Builds the fragment with the screen mode written into its arguments through withArgs.
         */
        fun newInstance(screenMode: UserGoalsScreenMode): UserGoalsFragment =
            UserGoalsFragment().withArgs {
                this.screenMode = screenMode
            }
    }
}
