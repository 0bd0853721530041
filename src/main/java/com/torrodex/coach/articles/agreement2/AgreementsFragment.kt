/*
 * Hosts a screen that lists agreements inside a collapsing layout, sends checkbox and read-link
 * taps to the presenter, and draws whatever the presenter pushes back through the view callbacks.
 * onCreateView inflates the root, lets the collapsing delegate inflate its template into
 * scrollingContainer, then initBindings copies the delegate's sub-bindings into nullable fields.
 * onViewCreated then sets the title, the header offset and the recycler. The bindings are usable
 * only between onCreateView and onViewDestroyedCleanup. Message bars with a height listener lift
 * the scroll view's bottom margin by the bar height, and hideError puts it back to zero.
 */
package com.torrodex.coach.articles.agreement2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.agreement3.AgreementAdapter
import com.torrodex.coach.articles.agreement3.ListItem
import com.torrodex.coach.articles.agreements3.AgreementButton
import com.torrodex.coach.articles.bindings.AgreementsBinding
import com.torrodex.coach.articles.bindings.AgreementsStickyBinding
import com.torrodex.coach.articles.bindings.CollapseTemplateBinding
import com.torrodex.coach.articles.bindings.CollapsingContentRecyclerBinding
import com.torrodex.coach.articles.bindings.ErrorEmptyProgressBinding
import com.torrodex.coach.articles.bindings.InclinedHeaderBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.setMargins
import com.torrodex.coach.articles.extensions.setTopOffset
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.setup.DcWonderTheme
import com.geonaute.geonaute.R

class AgreementsFragment : InjectableFragment<AgreementView, AgreementsPresenter>(), AgreementView {

    companion object Factory {
        fun newInstance(): AgreementsFragment = AgreementsFragment()
    }

    /**
     * Must be assigned before createPresenter runs, because that method returns it directly and
     * reading an unassigned lateinit throws.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var agreementsPresenter: AgreementsPresenter

    /**
     * Obtained through viewModels(), so it is scoped to this fragment and is handed out as the
     * presenter holder.
     */
    val viewModel: AgreementPresenter by viewModels()

    /**
     * Configured when the fragment is constructed, before any view exists, so the inflaters and
     * flags are ready when onCreateView calls inflate; back taps here go to onNextClick, as
     * onBackRequested does.
     */
    private val stateController = CollapsingDelegate(this).apply {
        setStickyInflater(AgreementsStickyBinding::inflate)
        setHeaderFullInflater(InclinedHeaderBinding::inflate)
        setKeyLineEnabled(false)
        setOnBackClick {
            presenter.onNextClick()
        }
        setOverlayEnabled(true)
        setShrunkHeaderEnabled(true)
        setStatusBarPaddingEnabled(true)
    }

    /**
     * NONE skips locking, so the first access must come from a single thread.
     */
    private val sheetState by lazy(LazyThreadSafetyMode.NONE) {
        BottomBarController()
    }

    /**
     * Lives as long as the fragment, not the view, and is attached to the new recycler in each
     * onViewCreated.
     */
    private val adapter = AgreementAdapter(
        onCheckChanged = { agreement ->
            presenter.onAgreementClick(agreement)
        },
        onReadClick = { agreement ->
            presenter.onAgreementLinkClick(agreement)
        },
    )

    private var rootBindingOrNull: AgreementsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onViewDestroyedCleanup;
     * the other getters below behave the same way.
     */
    private val rootBinding get() = rootBindingOrNull!!

    private var collapseTemplateBindingOrNull: CollapseTemplateBinding? = null
    private val collapseTemplateBinding get() = collapseTemplateBindingOrNull!!

    private var listBindingOrNull: CollapsingContentRecyclerBinding? = null
    private val listBinding get() = listBindingOrNull!!

    private var inclinedBindingOrNull: InclinedHeaderBinding? = null
    private val inclinedBinding get() = inclinedBindingOrNull!!

    private var progressBindingOrNull: ErrorEmptyProgressBinding? = null
    private val progressBinding get() = progressBindingOrNull!!

    override fun createPresenter(): AgreementsPresenter = agreementsPresenter

    override fun getPresenterHolder(): AgreementPresenter? = viewModel

    override fun onBackRequested() {
        presenter.onNextClick()
    }

    override fun onViewDestroyedCleanup() {
        rootBindingOrNull = null
        collapseTemplateBindingOrNull = null
        listBindingOrNull = null
        inclinedBindingOrNull = null
        progressBindingOrNull = null
    }

    /**
     * The collapse state saved in onSaveInstanceState is restored after the base class has
     * restored its own state.
     */
    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        stateController.restoreState(state)
    }

    /**
     * Each call replaces the button's Compose content, with enabled taken from the argument; the
     * composition is disposed when the view tree's lifecycle is destroyed.
     */
    override fun setNextButtonActivated(activated: Boolean) {
        rootBinding.goButton.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DcWonderTheme {
                    AgreementButton(
                        enabled = activated,
                        onClick = {
                            presenter.handleNextClick()
                        },
                        modifier = Modifier.padding(
                            dimensionResource(R.dimen.ggl_margin),
                        ),
                    )
                }
            }
        }
    }

    override fun showAgreementItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun onAgreementConfirmed() {
        // The height listener receives the bar height and sets it as the scroll view's bottom
        // margin, so the last rows stay reachable above the bar.
        sheetState.show(
            rootBinding.scrollingContainer,
            MessageBar.HtmlMessageBar(getString(R.string.Onboarding_Agreements_Error_UnknownState)),
            heightListener = {
                collapseTemplateBinding.collapsingScrollview.setMargins(bottom = it)
            },
        )
    }

    /**
     * No height listener is passed, so the scroll view margin stays as it is while this bar shows.
     */
    override fun onCloseRequested() {
        sheetState.show(
            rootBinding.scrollingContainer,
            MessageBar.RegularMessageBar(
                text = requireContext().getString(R.string.Onboarding_Agreements_Error_Back),
            ),
        )
    }

    override fun showError(label: String) {
        sheetState.show(
            rootBinding.scrollingContainer,
            MessageBar.HtmlMessageBar(label),
            heightListener = {
                collapseTemplateBinding.collapsingScrollview.setMargins(bottom = it)
            },
        )
    }

    override fun hideError() {
        // Deferred through runAfterHide so the margin returns to zero only once the bar is gone.
        sheetState.runAfterHide {
            collapseTemplateBinding.collapsingScrollview.setMargins(bottom = 0)
        }
    }

    override fun showProgress(visible: Boolean) {
        progressBinding.progressBarFrame.setVisibleOrGone(visible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the onAttach call in onViewCreated.
        stateController.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateController.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootBindingOrNull = AgreementsBinding.inflate(inflater, container, false)
        val root = rootBinding.root
        // The template is inflated and attached into scrollingContainer; the cast throws if that
        // id does not resolve to a ViewGroup.
        stateController.inflate(
            inflater,
            root.findViewById<View>(R.id.scrollingContainer) as ViewGroup,
            true,
        )
        // Must run after inflate, because the delegate's bindings exist only once it has inflated.
        initBindings()
        return root
    }

    private fun initBindings() {
        collapseTemplateBindingOrNull = stateController.parentBinding

        val contentBinding = stateController.contentBinding
        // Each check throws a TypeCastException naming the expected class if the delegate produced
        // a different binding type, for example if the header inflater set at construction were
        // changed.
        if (contentBinding !is CollapsingContentRecyclerBinding) {
            throw TypeCastException("Value cannot be cast to ${CollapsingContentRecyclerBinding::class.java}")
        }
        listBindingOrNull = contentBinding

        val headerFullBinding = stateController.headerFullBinding
        if (headerFullBinding !is InclinedHeaderBinding) {
            throw TypeCastException("Value cannot be cast to ${InclinedHeaderBinding::class.java}")
        }
        inclinedBindingOrNull = headerFullBinding

        val progressEmptyBinding = stateController.progressEmptyBinding
        if (progressEmptyBinding !is ErrorEmptyProgressBinding) {
            throw TypeCastException("Value cannot be cast to ${ErrorEmptyProgressBinding::class.java}")
        }
        progressBindingOrNull = progressEmptyBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate is attached before its title is set.
        stateController.onAttach()
        val title = TextFormatterImpl.getText(R.string.Onboarding_Agreements_Title)
        stateController.setTitle(title)
        inclinedBinding.apply {
            // The header waits for measurement because the background's measuredHeight is zero
            // before layout; it is then pushed down by that height.
            view.onMeasured {
                inclinedRoot.setTopOffset(
                    collapseTemplateBinding.background.measuredHeight,
                )
            }

            inclinedHeaderTitle.text = title
        }

        collapseTemplateBinding.background.setResourceId(R.drawable.pic_agreements)

        listBinding.recycler.apply {
            // No item animator, so changes pushed through setItems are not animated.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            // Qualified because, inside apply, a bare adapter would mean the recycler's own
            // property.
            adapter = this@AgreementsFragment.adapter
        }
    }
}
