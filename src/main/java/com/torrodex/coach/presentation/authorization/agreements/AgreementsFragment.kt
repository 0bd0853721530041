/*
 * Shows the agreements screen: a collapsing header with an inclined full header and background
 * picture above a recycler list of agreement items, with a go button and a bottom bar for errors.
 * onCreateView inflates the root layout, lets CollapsingDelegate inflate its template into
 * scrollingContainer, then takes the child bindings from the delegate, and onViewCreated wires
 * them up. Item taps, span taps, next and back go to the presenter, which updates the screen
 * through the AgreementsView methods. Bindings are nulled in releaseBinding, so the non-null
 * getters below only work while the view exists.
 */
package com.torrodex.coach.presentation.authorization.agreements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.agreements.adapter.AgreementAdapter
import com.torrodex.coach.presentation.authorization.agreements.adapter.AgreementAdapterItem
import com.torrodex.coach.presentation.authorization.agreements.dialog.QuitAgreementsDialog
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.databinding.FragmentAgreementsBinding
import com.torrodex.coach.presentation.databinding.FragmentAgreementsStickyBinding
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentCollapsingContentRecyclerBinding
import com.torrodex.coach.presentation.databinding.MergeErrorEmptyProgressBinding
import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding
import com.torrodex.coach.presentation.di.module.AgreementsModule
import com.torrodex.coach.presentation.extensions.applyPadding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.onMeasured
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

class AgreementsFragment : BaseFragment<AgreementsView, AgreementsPresenter>(), AgreementsView,
        BaseDialogResultListener, BackListener {

    companion object {
        fun newInstance() = AgreementsFragment()
    }

    /**
     * Nullable backing fields; the matching getters throw once these are null, before onCreateView
     * or after releaseBinding.
     */
    private var _rootBinding: FragmentAgreementsBinding? = null
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    private var _contentRecyclerBinding: FragmentCollapsingContentRecyclerBinding? = null
    private var _headerFullBinding: WidgetHeaderInclinedBinding? = null
    private var _errorEmptyProgressBinding: MergeErrorEmptyProgressBinding? = null

    private val rootBinding get() = _rootBinding!!
    private val collapseTemplateBinding get() = _collapseTemplateBinding!!
    private val contentRecyclerBinding get() = _contentRecyclerBinding!!
    private val headerFullBinding get() = _headerFullBinding!!
    private val errorEmptyProgressBinding get() = _errorEmptyProgressBinding!!

    @Inject
    lateinit var viewModel: AgreementsViewModel

    /**
     * Set up when the fragment is constructed, before onCreateView calls inflate. Toolbar back
     * goes to presenter.handleBack, the same path as system back in onBackPressed.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        setStickyHeaderInflater(FragmentAgreementsStickyBinding::inflate)
        setHeaderFullInflater(WidgetHeaderInclinedBinding::inflate)
        setHeaderFullContentParallax(false)
        setBackListener { presenter.handleBack() }
        setBackgroundDim(true)
        setToolbarTitleCenter(true)
        setInflateRootStateDelegate(true)
    }

    private val bottomBarDelegate by lazy { BottomBarDelegate() }

    /**
     * Built lazily, so presenter is read only when the adapter is first used in onViewCreated, not
     * when the fragment is constructed.
     */
    private val agreementAdapter by lazy { AgreementAdapter(presenter::handleItemClick, presenter::handleSpanClick) }

    /**
     * The first lambda calls presenter.back() for one dialog outcome and the second ignores the
     * other. Results reach it only through onBaseDialogResult.
     */
    private val pictureAppPickerDialogHandler by QuitAgreementsDialog.resultHandler(
            { presenter.back() },
            {},
    )

    /**
     * Computed on every read, so each access calls openNestedScope with the same name.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("agreements screen scope")

    /**
     * Supplies the screen scope with the AgreementsViewModel obtained through viewModelOf.
     */
    override val scopeModules: List<Module> get() = listOf(AgreementsModule(viewModelOf(AgreementsViewModel::class.java)))

    override fun provideViewModel() = viewModel

    override fun initPresenter(): AgreementsPresenter {
        return scope.getInstance(AgreementsPresenter::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _rootBinding = FragmentAgreementsBinding.inflate(inflater, container, false)
        // The delegate inflates its template into scrollingContainer first. setBindings must run
        // after that because it reads the bindings the delegate has just created.
        return rootBinding.root.apply {
            (findViewById<View>(R.id.scrollingContainer) as ViewGroup).let { collapsingDelegate.inflate(inflater, it, true) }
            setBindings()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingDelegate.onViewCreated()

        val title = UiL10n.resolveString(R.string.Onboarding_Agreements_Title)
        collapsingDelegate.setTitle(title)

        with(headerFullBinding) {
            // Deferred until layout is measured, because measuredHeight is still 0 before
            // measuring. The inclined header is sized to the collapsing background's height.
            view.onMeasured {
                inclinedRoot.applySize(collapseTemplateBinding.collapsingBackground.measuredHeight)
            }
            inclinedHeaderTitle.text = title
        }

        collapseTemplateBinding.collapsingBackground.setResourceId(R.drawable.pic_agreements)
        contentRecyclerBinding.collapsingRecycler.apply {
            // With no item animator, assigning new items redraws rows without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = agreementAdapter
        }
        rootBinding.goButton.setOnClickListener { presenter.handleNextClick() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The delegate keeps its own state in the same bundle, next to the base fragment's state.
        collapsingDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Tags the handler does not recognise are ignored.
        if (pictureAppPickerDialogHandler.couldHandle(tag)) {
            pictureAppPickerDialogHandler.handle(argument)
        }
    }

    override fun showAgreementItems(items: List<AgreementAdapterItem>) {
        agreementAdapter.items = items
    }

    override fun showNextButtonEnabled(enabled: Boolean) {
        // Only the activated look changes. The click listener stays attached, so taps still reach
        // handleNextClick.
        rootBinding.goButton.isActivated = enabled
    }

    override fun showMandatoryNotSelectedError(label: String) {
        val bottomBar = rootBinding.run { BottomBarAppearance.Html(label) }
        // The callback pads the scroll view's bottom by the value the delegate passes, so the last
        // rows are not covered by the bar.
        bottomBarDelegate.showBottomBar(rootBinding.scrollingContainer, bottomBar, {
            collapseTemplateBinding.collapsingScrollview
                .applyPadding(bottom = it)
        })
    }

    override fun hideMandatoryNotSelectedError() {
        // Removes the bar's padding again so the content reaches the bottom edge.
        bottomBarDelegate.hideBottomBar {
            collapseTemplateBinding.collapsingScrollview
                .applyPadding(bottom = 0)
        }
    }

    override fun showQuitConfirmation() {
        QuitAgreementsDialog.showForResult(this)
    }

    override fun showProgress(show: Boolean) {
        errorEmptyProgressBinding.baseProgressBarFrame.changeVisibility(show)
    }

    /**
     * Uses the same bottom bar and padding as the mandatory-item error, but with a fixed localized
     * message.
     */
    override fun showAgreementsFetchError() {
        val label = getString(R.string.Onboarding_Agreements_Error_UnknownState)
        val bottomBar = rootBinding.run { BottomBarAppearance.Html(label) }
        bottomBarDelegate.showBottomBar(rootBinding.scrollingContainer, bottomBar, {
            collapseTemplateBinding.collapsingScrollview
                .applyPadding(bottom = it)
        })
    }

    /**
     * After this call every binding getter throws, so nothing may touch the views until
     * onCreateView runs again.
     */
    override fun releaseBinding() {
        _rootBinding = null
        _collapseTemplateBinding = null
        _contentRecyclerBinding = null
        _headerFullBinding = null
        _errorEmptyProgressBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate releases its view state after the base fragment has finished its own
        // teardown.
        collapsingDelegate.onViewDestroyed()
    }

    override fun onBackPressed(): Boolean {
        presenter.handleBack()
        // Always consumes the back press and leaves what happens next to the presenter.
        return true
    }

    private fun setBindings() {
        _collapseTemplateBinding = collapsingDelegate.getParentBinding()
        // These casts throw if the delegate's content or header is of a different binding type.
        _contentRecyclerBinding = collapsingDelegate.getContentBinding() as FragmentCollapsingContentRecyclerBinding
        _headerFullBinding = collapsingDelegate.getHeaderFullBinding() as WidgetHeaderInclinedBinding
        _errorEmptyProgressBinding = collapsingDelegate.getErrorEmptyProgressBinding()
    }

}
