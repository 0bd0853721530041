/*
 * Builds a settings screen inside a collapsing-header template. A delegate inflates the content
 * and the full header, and bindViews then copies the four bindings into fields. onViewCreated
 * wires header, list, carousel and button clicks so that they forward to the presenter. The
 * presenter drives the screen back through the view callbacks: auth label, developer option, the
 * settings list, the carousel, the accessibility text and the version. The delegate state and the
 * list's scroll position are saved into one bundle and read back by restoreScrollPosition.
 */
package com.torrodex.coach.articles.discover2

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.CollapseHeaderBinding
import com.torrodex.coach.articles.bindings.CollapseTemplateBinding
import com.torrodex.coach.articles.bindings.SettingsBinding
import com.torrodex.coach.articles.bindings.SettingsHeaderFullBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.extensions.enableLinks
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setHeight
import com.torrodex.coach.articles.extensions.setHtmlFromResource
import com.torrodex.coach.articles.extensions.setMarginStart
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.aq.ListItem
import com.torrodex.coach.articles.aq.ListItemAdapter
import com.torrodex.coach.articles.aq.ResListItem
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.geonaute.geonaute.R
import java.util.Locale

class SettingsFragment : BaseMvpFragment<ArticleSettingsView, DiscoverSettingsPresenter>(),
    ArticleSettingsView {

    companion object {

        fun create() = SettingsFragment()
    }

    /**
     * The content and full-header inflaters are set when the fragment is constructed, so they are
     * in place before inflate runs in onCreateView. The keyline is switched off and the overlay
     * switched on.
     */
    private val viewBindingDelegate = CollapsingDelegate(this).apply {
        setContentInflater(SettingsBinding::inflate)
        setHeaderFullInflater(SettingsHeaderFullBinding::inflate)
        setKeyLineEnabled(false)
        setOverlayEnabled(true)
    }

    // region View bindings

    private var _headerBinding: CollapseTemplateBinding? = null
    /**
     * The backing fields are nullable so that clearBindings can drop the views. They are filled
     * only by bindViews.
     */
    private var _settingsBinding: SettingsBinding? = null
    private var _headerFullBinding: SettingsHeaderFullBinding? = null
    private var _shrunkHeaderBinding: CollapseHeaderBinding? = null

    /**
     * Each getter uses !!, so it throws if read before bindViews runs or after clearBindings.
     */
    private val headerBinding: CollapseTemplateBinding
        get() = _headerBinding!!

    private val settingsBinding: SettingsBinding
        get() = _settingsBinding!!

    private val headerFullBinding: SettingsHeaderFullBinding
        get() = _headerFullBinding!!

    private val shrunkHeaderBinding: CollapseHeaderBinding
        get() = _shrunkHeaderBinding!!

    // endregion

    lateinit var settingsPresenter: DiscoverSettingsPresenter

    override fun createPresenter(): ArticleSettingsPresenter = viewModel

    override fun providePresenter(): DiscoverSettingsPresenter {
        return settingsPresenter
    }

    // ViewModel
    val viewModel: ArticleSettingsPresenter by viewModels()

    private val stateHolder = BottomBarController()

    /**
     * This is false until onViewCreated has given the list its LinearLayoutManager.
     * shouldRestoreState reports it, so a restore is only allowed once a layout manager exists to
     * take the saved state.
     */
    private var isReady = false

    override fun shouldRestoreState() = isReady

    override fun clearBindings() {
        _headerBinding = null
        _settingsBinding = null
        _headerFullBinding = null
        _shrunkHeaderBinding = null
    }

    /**
     * The delegate's state is restored first, then the list state stored under the same key that
     * onSaveInstanceState writes. If the binding is cleared, the layout manager is missing or no
     * state was saved, nothing is applied to the list.
     */
    override fun restoreScrollPosition(state: Bundle) {
        viewBindingDelegate.onRestoreInstanceState(state)
        state.getParcelable<Parcelable>("SettingsFragment recyclerview scroll position")?.let {
            _settingsBinding?.settingsEntries?.layoutManager?.onRestoreInstanceState(it)
        }
    }

    /**
     * The same state also decides whether the section frame's link works. When isCatalogAvailable
     * is false, the link is disabled.
     */
    override fun showDiscoverCarouselState(state: CarouselState) {
        settingsBinding.discoverCarousel.setState(state)
        settingsBinding.discoverSectionFrame.setLinkEnabled(state.isCatalogAvailable)
    }

    /**
     * The count lives only in memory. It is not written to the saved-state bundle, so it starts
     * again from zero when the fragment is recreated.
     */
    private var tapCount = 0

    @Suppress("UNUSED_PARAMETER")
    private fun onLabelClick(view: View) {
        getPresenter().handleAuthClick2()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPrimaryClick(view: View) {
        getPresenter().openSettingsPage()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSecondaryClick(view: View) {
        getPresenter().openAdvicesFaq()
    }

    // Every tenth tap toggles the hack mode
    @Suppress("UNUSED_PARAMETER")
    private fun onCounterClick(view: View) {
        tapCount++

        if (tapCount >= 10) {
            getPresenter().toggleHackMode()

            tapCount = 0
        }
    }

    // Takes the bindings inflated by the collapsing template
    private fun bindViews() {
        // The template's own binding becomes headerBinding. The other three come from the
        // inflaters set on the delegate.
        _headerBinding = viewBindingDelegate.requireParentBinding()

        val contentBinding = viewBindingDelegate.contentBinding
        // A binding of the wrong type fails here with a TypeCastException that names the expected
        // class, rather than failing later in a getter.
        if (contentBinding !is SettingsBinding) {
            throw TypeCastException("Value cannot be cast to " + SettingsBinding::class.java)
        }
        _settingsBinding = contentBinding

        val headerFull = viewBindingDelegate.headerFullBinding
        if (headerFull !is SettingsHeaderFullBinding) {
            throw TypeCastException("Value cannot be cast to " + SettingsHeaderFullBinding::class.java)
        }
        _headerFullBinding = headerFull

        val headerShrunk = viewBindingDelegate.headerShrunkBinding
        if (headerShrunk !is CollapseHeaderBinding) {
            throw TypeCastException("Value cannot be cast to " + CollapseHeaderBinding::class.java)
        }
        _shrunkHeaderBinding = headerShrunk
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // bindViews must run after inflate, because it reads bindings that the delegate only
        // creates while inflating.
        val view = viewBindingDelegate.inflate(inflater, container)

        bindViews()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with onAttach in onViewCreated. The binding fields are not cleared here; that
        // is left to clearBindings.
        viewBindingDelegate.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewBindingDelegate.onSaveInstanceState(outState)
        // When the list has no layout manager, a null is stored under the key, and
        // restoreScrollPosition then skips the list.
        _settingsBinding?.settingsEntries?.let { recyclerView ->
            outState.putParcelable(
                "SettingsFragment recyclerview scroll position",
                recyclerView.layoutManager?.onSaveInstanceState()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegate is attached before the title and text views are passed to it.
        viewBindingDelegate.onAttach()

        headerFullBinding.let { headerBinding ->
            viewBindingDelegate.setTextViews(listOf(headerBinding.settingsHeaderInclined.title))

            // The title is upper-cased using the device's default locale.
            viewBindingDelegate.setTitle(
                getString(R.string.Settings_Home_Title).uppercase(Locale.getDefault())
            )

            // measuredHeight is 0 before layout, so the inclined header's height is copied from
            // the template background only after measuring. The this@SettingsFragment qualifier is
            // needed because the lambda parameter headerBinding hides the property of the same
            // name.
            view.onMeasured {
                headerBinding.settingsHeaderInclined.inclinedRoot.setHeight(
                    this@SettingsFragment.headerBinding.background.measuredHeight
                )
            }

            with(headerBinding) {
                authButton.setOnClickListener {
                    onLabelClick(it)
                }
            }
        }

        shrunkHeaderBinding.let { binding ->
            binding.collapsingHeaderShrunkTitle.setGravity(Gravity.CENTER)
            // The shrunk title is centred and also shifted by the standard margin on its start
            // side.
            binding.collapsingHeaderShrunkTitle.setMarginStart(
                resources.getDimensionPixelSize(R.dimen.ggl_margin)
            )
        }

        headerBinding.apply {
            background.setImageResource(R.drawable.header_gradient)
            toolbar.setClickableThrough(true)
        }

        settingsBinding.let { binding ->
            binding.settingsEntries.isNestedScrollingEnabled = false
            binding.developerOption.root.setOnClickListener {
                onPrimaryClick(it)
            }

            binding.settingsEntries.addItemDecoration(
                DividerItemDecoration(
                    requireContext(), DividerItemDecoration.VERTICAL
                ).apply {
                    // The custom divider drawable replaces the default one only when the resource
                    // resolves. Otherwise the decoration keeps its default divider.
                    requireContext().getDrawableOrNull(R.drawable.divider_list_settings)?.let {
                        setDrawable(it)
                    }
                })

            binding.settingsEntries.layoutManager = LinearLayoutManager(context)
            // This is set only after the layout manager is assigned, which is the precondition for
            // restoring scroll state.
            isReady = true

            binding.discoverSectionFrame.setOnLinkClickListener {
                getPresenter().openDiscoverHub()
            }

            // The tapped carousel item is passed on to the presenter. The second callback argument
            // is ignored.
            binding.discoverCarousel.setOnItemClickListener { item, _ ->
                getPresenter().onDiscoverItemClick(item)
            }

            binding.helpButton.setOnClickListener {
                onSecondaryClick(it)
            }

            binding.poweredText.setOnClickListener {
                onCounterClick(it)
            }
        }
    }

    override fun showAuthButtonLabel(label: String) {
        // The label comes from the presenter unchanged.
        headerFullBinding.authButton.text = label
    }

    override fun toggleDeveloperOptionMenu(visible: Boolean) {
        settingsBinding.developerOption.root.setVisibleOrGone(visible)
    }

    override fun displayGeneralSettingsList(settings: List<SettingsSection>) {
        // Each call replaces the adapter with a new one, and the rows follow the order of the list
        // passed in. An empty list gives an empty adapter.
        settingsBinding.settingsEntries.apply {
            adapter = ListItemAdapter(settings.map {
                createSettingItem(it, context)
            })
        }
    }

    private fun createSettingItem(settingsSection: SettingsSection, context: Context): ListItem {
        // The when has no else branch, so every SettingsSection entry needs its own branch here.
        // Each branch pairs a title, an icon and a description resource with the presenter action
        // run on click.
        return when (settingsSection) {
            SettingsSection.ACCOUNT -> ResListItem(
                context,
                R.string.Settings_Home_Section_settings_menu_DCAccount_title,
                R.drawable.ic_settings_decathlon_account,
                R.string.Settings_Home_Section_settings_menu_DCAccount_description,
            ).setOnClick { getPresenter().openMyAccount() }
            SettingsSection.COACHING -> ResListItem(
                context,
                R.string.Settings_Home_Section_settings_menu_Program_Title,
                R.drawable.ic_settings_coaching,
                R.string.Settings_Home_Section_settings_menu_Program_Description,
            ).setOnClick { getPresenter().openCoachingSettings() }
            SettingsSection.SESSIONS -> ResListItem(
                context,
                R.string.Settings_Home_Section_settings_menu_Session_title,
                R.drawable.ic_settings_session,
                R.string.Settings_Home_Section_settings_menu_Session_description,
            ).setOnClick { getPresenter().openAppInfo() }
            SettingsSection.PROFILE -> ResListItem(
                context,
                R.string.Settings_Home_Section_settings_menu_User_title,
                R.drawable.ic_settings_profile,
                R.string.Settings_Home_Section_settings_menu_User_description,
            ).setOnClick { getPresenter().openTerms() }

            SettingsSection.PRODUCTS -> ResListItem(
                context,
                R.string.Settings_Home_Section_settings_menu_Products_title,
                R.drawable.ic_settings_products,
                R.string.Settings_Home_Section_settings_menu_Products_description,
            ).setOnClick { getPresenter().openDataPrivacy() }

            SettingsSection.PRIVACY -> ResListItem(
                context,
                R.string.Settings_Privacy_Title,
                R.drawable.ic_privacy,
                R.string.Settings_Privacy_Subtitle,
            ).setOnClick { getPresenter().openSupport() }
        }
    }

    override fun showAccessibilityText(visible: Boolean) {
        // When hidden, the text is only set to gone and the links are not set up. When shown,
        // links are enabled before the HTML is set. Span-tagged parts of the resource are drawn
        // bold in the blue colour and open a fixed page through the presenter.
        settingsBinding.accessibilityText.apply {
            setVisibleOrGone(visible)
            if (visible) {
                enableLinks()
                setHtmlFromResource(
                    R.string.Settings_Accessibility_StatusAndroid,
                    SpanTagHandler.ClickableTagHandler(
                        SpanTagHandler.TagStyle.SPAN,
                        context.resolveColor(R.color.blue),
                        typeface = Typeface.DEFAULT_BOLD,
                    ) {
                        getPresenter().openUrl("https://www.sports-app.example/fr-fr/mobile/accessibilite-android")
                    })
            }
        }
    }

    override fun showVersionText(version: String) {
        // The version string is shown exactly as the presenter supplies it.
        settingsBinding.versionText.text = version
    }
}
