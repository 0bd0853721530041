/*
 * Builds the settings screen inside a collapsing-header layout supplied by CollapsingDelegate. It
 * wires taps to SettingsPresenter and shows whatever the presenter pushes back through the
 * SettingsView callbacks. The four view bindings are copied from the delegate right after it
 * inflates, so every later view access depends on onCreateView having run first; releaseBinding
 * clears them again. Collapse state and list scroll position go into the saved Bundle and come
 * back through tryRestoreState. Dialog answers return through onBaseDialogResult to two result
 * handlers that call the presenter, and DktLoginManager holds the activity only between onStart
 * and onStop.
 */
package com.torrodex.coach.presentation.settings

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.BrowserErrorDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.list.DCListAdapter
import com.torrodex.coach.presentation.common.list.DCListEntry
import com.torrodex.coach.presentation.common.list.DCListResEntry
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentSettingsBinding
import com.torrodex.coach.presentation.databinding.FragmentSettingsHeaderFullBinding
import com.torrodex.coach.presentation.databinding.ItemCollapseHeaderShrunkBinding
import com.torrodex.coach.presentation.di.module.SettingsModule
import com.torrodex.coach.presentation.extensions.applyMargins
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.activateLinks
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.onMeasured
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.helper.DCTagHandler
import com.torrodex.decathlonlogin.DktLoginManager
import toothpick.Scope
import java.util.Locale
import javax.inject.Inject

/**
 * Serves as the view of SettingsPresenter and as the listener that receives answers from the
 * dialogs this screen opens.
 */
class SettingsFragment : BaseFragment<SettingsView, SettingsPresenter>(),
    SettingsView,
    BaseDialogResultListener {

    /**
     * Only the positive choice of the unsynced-activities dialog gets an action here, and that
     * action asks the presenter to log out.
     */
    private val confirmationHandler by CommonDialog.resultHandler(
        CommonDialogType.UNSYNCED_ACTIVITIES,
        onPositive = {
            presenter.logout()
        })

    /**
     * The settings choice opens the system settings, a tapped span passes its item to openMarket,
     * and cancelling does nothing.
     */
    private val browserErrorDialogHandler by BrowserErrorDialog.resultHandler(
        settings = { presenter.openSystemSettings() },
        itemSpanClick = { presenter.openMarket(it) },
        cancel = {}
    )

    companion object {

        fun newInstance() = SettingsFragment()

        // Number of taps on the powered-by text needed to toggle hack mode once.
        private const val HACK_MODE_TAPS = 10
        // Bundle key for the layout manager state; the save and restore paths must both use it so
        // the saved value can be found again.
        private const val scrollStateKey = "SettingsFragment recyclerview scroll position"
    }

    @Inject
    lateinit var viewModel: SettingsViewModel

    /**
     * Inflaters and options are set when the fragment is constructed, so they are already in place
     * when inflate runs in onCreateView; header parallax is off and background dim is on.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        setContentInflater(FragmentSettingsBinding::inflate)
        setHeaderFullInflater(FragmentSettingsHeaderFullBinding::inflate)
        setHeaderFullContentParallax(false)
        setBackgroundDim(true)
    }

    private val bottomBarDelegate = BottomBarDelegate()

    /**
     * Each nullable backing field has a non-null getter that throws if it is read before
     * setBindings or after releaseBinding.
     */
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    internal val collapseTemplateBinding get() = _collapseTemplateBinding!!

    private var _contentBinding: FragmentSettingsBinding? = null
    private val contentBinding get() = _contentBinding!!

    private var _headerFullBinding: FragmentSettingsHeaderFullBinding? = null
    private val headerFullBinding get() = _headerFullBinding!!

    private var _headerShrunkBinding: ItemCollapseHeaderShrunkBinding? = null
    private val headerShrunkBinding get() = _headerShrunkBinding!!

    /**
     * Counts taps since the last toggle; it lives only in memory, so a recreated fragment starts
     * again from zero.
     */
    private var hackModeCounter = 0

    /**
     * Each read of this getter calls openNestedScope on the parent scope delegate with the name
     * "settings scope".
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope("settings scope")

    /**
     * Supplies SettingsModule, built around the SettingsViewModel obtained from viewModelOf.
     */
    override val scopeModules get() = listOf(SettingsModule(viewModelOf(SettingsViewModel::class.java)))

    /**
     * The presenter comes from the scope above, which has the SettingsModule bindings.
     */
    override fun initPresenter(): SettingsPresenter = scope.getInstance(SettingsPresenter::class.java)

    override fun provideViewModel() = viewModel

    /**
     * Drops all four binding references so no view is reached through them once the view is gone.
     */
    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _contentBinding = null
        _headerFullBinding = null
        _headerShrunkBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation has to happen before setBindings, because setBindings reads the bindings that
        // inflate creates.
        val view = collapsingDelegate.inflate(inflater, container)
        setBindings()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegate is set up first so that the title views and the title given next are
        // applied to a prepared header; the title is upper-cased using the default locale.
        collapsingDelegate.onViewCreated()
        collapsingDelegate.setTitleViews(listOf(headerFullBinding.settingsHeaderInclined.inclinedHeaderTitle))
        collapsingDelegate.setTitle(getString(R.string.Settings_Home_Title).uppercase(Locale.getDefault()))
        // Measured heights exist only after a layout pass, so the inclined header root is sized to
        // the collapsing background's height inside onMeasured.
        view.onMeasured {
            headerFullBinding.settingsHeaderInclined.inclinedRoot.applySize(
                collapseTemplateBinding.collapsingBackground.measuredHeight
            )
        }

        with(headerFullBinding) {
            authButton.setOnClickListener { presenter.handleAuthClick() }
        }

        // Centres the shrunk header title and applies the ggl_margin dimension to it through
        // applyMargins.
        with(headerShrunkBinding.collapsingHeaderShrunkTitle) {
            gravity = Gravity.CENTER
            val defaultMargin = this@SettingsFragment.resources.getDimensionPixelSize(R.dimen.ggl_margin)
            applyMargins(defaultMargin)
        }

        collapseTemplateBinding.collapsingBackground.setResourceId(R.drawable.pic_settings)
        collapseTemplateBinding.collapsingToolbar.clickableThrough = true

        // Keeps the settings list from dispatching nested scroll events to its parents.
        ViewCompat.setNestedScrollingEnabled(contentBinding.settingsEntries, false)

        contentBinding.developerOption.root.setOnClickListener {
            presenter.developerOptions()
        }

        // The custom divider drawable is set only if it resolves; otherwise the decoration keeps
        // its default divider.
        contentBinding.settingsEntries.apply {
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    requireContext().getDrawableCompat(R.drawable.divider_list_settings)
                        ?.let { drawable -> setDrawable(drawable) }
                }
            )
            layoutManager = LinearLayoutManager(this@SettingsFragment.context)
        }

        contentBinding.discoverSectionFrame.onLinkClickListener = { presenter.openDiscoverList() }

        contentBinding.discoverCarousel.onItemClickListener = { item, _ -> presenter.openDiscoverCarouselItem(item) }

        contentBinding.helpButton.setOnClickListener { presenter.openHelpScreen() }

        // Every tap adds one, and the tenth tap toggles hack mode and resets the count, so taps
        // 10, 20, 30 and so on each toggle it.
        contentBinding.poweredText.setOnClickListener {
            hackModeCounter++
            if (hackModeCounter >= HACK_MODE_TAPS) {
                presenter.switchHackMode()
                hackModeCounter = 0
            }
        }
    }

    /**
     * Calls super first, then saves the delegate state, then the list's layout manager state; if
     * the content binding is already released, no scroll state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        collapsingDelegate.onSaveInstanceState(outState)
        _contentBinding?.run {
            settingsEntries?.run {
                val layoutManager = layoutManager?.onSaveInstanceState()
                outState.putParcelable(scrollStateKey, layoutManager)
            }
        }
    }

    /**
     * The delegate state is restored first; scroll position is restored only when the key holds a
     * value and the content binding exists.
     */
    override fun tryRestoreState(state: Bundle) {
        collapsingDelegate.onSavedInstanceStateRestore(state)
        state.getParcelable<Parcelable>(scrollStateKey)?.let { parcelable ->
            _contentBinding?.run {
                settingsEntries?.run {
                    layoutManager?.onRestoreInstanceState(parcelable)
                }
            }
        }
    }

    /** The login manager opens its sign-out and identity-completion pages from this screen's activity while it shows. */
    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, and onStop releases the context before super.onStop, so the
        // context is held only while the fragment is started.
        DktLoginManager.getInstance(requireContext()).initAuthorizationContext(requireActivity())
    }

    override fun onStop() {
        DktLoginManager.getInstance(requireContext()).releaseAuthorizationContext()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate is notified after the base class has handled its own view teardown.
        collapsingDelegate.onViewDestroyed()
    }

    override fun showDiscoverCarouselState(state: CarouselState) {
        contentBinding.discoverCarousel.state = state
    }

    /**
     * Each call replaces the adapter with a new one whose rows follow the given list order; an
     * empty list leaves the list empty.
     */
    override fun displayGeneralSettingsList(settings: List<GeneralSetting>) {
        contentBinding.settingsEntries.run {
            adapter = DCListAdapter(settings.map { it.toListEntry(context) })
        }
    }

    override fun showVersionText(version: String) {
        contentBinding.versionText.text = version
    }

    override fun showAuthButtonLabel(label: String) {
        headerFullBinding.authButton.text = label
    }

    /**
     * Hiding only changes visibility and leaves the text as it was; showing turns on link handling
     * and renders the HTML string, where span tags become bold blue text whose tap calls
     * openAccessibility.
     */
    override fun showAccessibilityText(visible: Boolean) {
        contentBinding.accessibilityText.run {
            changeVisibility(visible)
            if (visible) {
                activateLinks()
                setHtml(
                    R.string.Settings_Accessibility_StatusAndroid,
                    DCTagHandler.Click(
                        tag = "span",
                        typeface = Typeface.DEFAULT_BOLD,
                        color = context.getColorCompat(R.color.blue),
                        listener = { presenter.openAccessibility() }
                    ))
            }
        }
    }

    /**
     * The user's answer comes back through onBaseDialogResult to confirmationHandler.
     */
    override fun showUnsyncedActivitiesDialog() {
        CommonDialog.showForResult(this, CommonDialogType.UNSYNCED_ACTIVITIES)
    }

    override fun toggleDeveloperOptionMenu(visibility: Boolean) {
        contentBinding.developerOption.root.changeVisibility(visibility)
    }

    override fun showBrowserError() {
        BrowserErrorDialog.showForResult(this)
    }

    /**
     * Both handlers are checked on their own, so a tag that neither accepts is ignored.
     */
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        if (confirmationHandler.couldHandle(tag))
            confirmationHandler.handle(argument)
        if (browserErrorDialogHandler.couldHandle(tag))
            browserErrorDialogHandler.handle(argument)
    }

    /**
     * The casts succeed only while the inflaters set on the delegate produce these binding
     * classes; a different inflater would make them throw ClassCastException.
     */
    private fun setBindings() {
        _collapseTemplateBinding = collapsingDelegate.parentBinding
        _contentBinding = collapsingDelegate.contentBinding as FragmentSettingsBinding
        _headerFullBinding = collapsingDelegate.headerFullBinding as FragmentSettingsHeaderFullBinding
        _headerShrunkBinding =
            collapsingDelegate.headerShrunkBinding as ItemCollapseHeaderShrunkBinding
    }

    /**
     * Turns each setting into a list row with title, icon and description resources, whose tap
     * calls the matching presenter method to open that settings screen.
     */
    private fun GeneralSetting.toListEntry(context: Context): DCListEntry = when (this) {
        GeneralSetting.COACHING -> DCListResEntry(
            context,
            titleRes = R.string.Settings_Home_Section_settings_menu_Program_Title,
            iconRes = R.drawable.ic_settings_coaching,
            descRes = R.string.Settings_Home_Section_settings_menu_Program_Description
        ).withOnClick {
            presenter.openCoachingSettings()
        }

        GeneralSetting.SESSIONS -> DCListResEntry(
            context,
            titleRes = R.string.Settings_Home_Section_settings_menu_Session_title,
            iconRes = R.drawable.ic_settings_session,
            descRes = R.string.Settings_Home_Section_settings_menu_Session_description
        ).withOnClick {
            presenter.openSessionSettings()
        }

        GeneralSetting.PRIVACY -> DCListResEntry(
            context,
            titleRes = R.string.Settings_Privacy_Title,
            iconRes = R.drawable.ic_privacy,
            descRes = R.string.Settings_Privacy_Subtitle
        ).withOnClick {
            presenter.openPrivacySettings()
        }

        GeneralSetting.PRODUCTS -> DCListResEntry(
            context,
            titleRes = R.string.Settings_Home_Section_settings_menu_Products_title,
            iconRes = R.drawable.ic_settings_products,
            descRes = R.string.Settings_Home_Section_settings_menu_Products_description
        ).withOnClick {
            presenter.openDeviceSettingsScreen()
        }

        GeneralSetting.PROFILE -> DCListResEntry(
            context,
            titleRes = R.string.Settings_Home_Section_settings_menu_User_title,
            iconRes = R.drawable.ic_settings_profile,
            descRes = R.string.Settings_Home_Section_settings_menu_User_description
        ).withOnClick {
            presenter.openProfileScreen()
        }

        GeneralSetting.ACCOUNT -> DCListResEntry(
            context,
            titleRes = R.string.Settings_Home_Section_settings_menu_DCAccount_title,
            iconRes = R.drawable.ic_settings_decathlon_account,
            descRes = R.string.Settings_Home_Section_settings_menu_DCAccount_description
        ).withOnClick {
            presenter.openAccountSettings()
        }

    }

}
