/*
 * Shows the weight step of onboarding under a collapsing header. The root binding owns the
 * scrolling container, and CollapsingDelegate inflates the inclined header and the picker contents
 * into it. The presenter is resolved from a nested scope that binds WeightViewModel. It pushes the
 * title, description, unit, wizard position, start weight and progress through the WeightView
 * methods. Weight is split across a whole-kilogram picker and a tenths picker. The next button
 * joins their values into one float for applyWeight, and showInitialValue splits a float back into
 * the two pickers.
 */
package com.torrodex.coach.presentation.authorization.size.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.databinding.FragmentOnboardingSizeBinding
import com.torrodex.coach.presentation.databinding.IncludeFragmentOnboardingSizeContentsBinding
import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding
import com.torrodex.coach.presentation.di.module.WeightScreenModule
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.onMeasured
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Onboarding step 2 of 3: the user's weight in kilograms with one decimal (whole part and tenths
 * pickers), applied with the next button.
 */
class WeightFragment : BaseFragment<WeightView, WeightPresenter>(), WeightView, BackListener {

    companion object {
        fun newInstance() = WeightFragment()
    }

    @Inject
    lateinit var viewModel: WeightViewModel

    private var _rootBinding: FragmentOnboardingSizeBinding? = null
    /**
     * Non-null only from onCreateView until releaseBinding; reading it outside that span throws.
     */
    private val rootBinding get() = _rootBinding!!

    /**
     * Both are cast from the delegate's bindings on each access, so they are usable only after
     * collapsingDelegate.inflate has run in onCreateView.
     */
    private val contentsBinding get() = collapsingDelegate.contentBinding as IncludeFragmentOnboardingSizeContentsBinding
    private val headerBinding get() = collapsingDelegate.headerFullBinding as WidgetHeaderInclinedBinding

    /**
     * Set up once at construction; the back lambda reads presenter only when the header's back
     * action fires.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        setContentInflater(IncludeFragmentOnboardingSizeContentsBinding::inflate)
        setHeaderFullInflater(WidgetHeaderInclinedBinding::inflate)
        setHeaderFullContentParallax(false)
        setBackListener { presenter.back() }
        setBackgroundDim(true)
    }

    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("weight onboarding screen scope")

    override val scopeModules get() = listOf(WeightScreenModule(viewModelOf(WeightViewModel::class.java)))

    override fun provideViewModel() = viewModel

    override fun initPresenter(): WeightPresenter = scope.getInstance(WeightPresenter::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _rootBinding = FragmentOnboardingSizeBinding.inflate(inflater, container, false)
        // The delegate's views are attached straight into the scrolling container, so the root
        // binding has to exist first.
        collapsingDelegate.inflate(inflater, rootBinding.scrollingContainer, true)
        return rootBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingDelegate.onViewCreated()
        val background = collapsingDelegate.parentBinding.collapsingBackground
        // The background's measured height is read only after measurement; the inclined header is
        // then given that height.
        view.onMeasured { headerBinding.inclinedRoot.applySize(background.measuredHeight) }
        background.setResourceId(R.drawable.ic_onboarding_weight)

        with(contentsBinding) {
            // The whole kilograms take the weight bounds and the tenths picker the shared decimal
            // bounds, both from integer resources.
            pickerInteger.updateRange(resources.getInteger(R.integer.picker_weight_integer_min), resources.getInteger(R.integer.picker_weight_integer_max), false)
            pickerDecimal.updateRange(resources.getInteger(R.integer.picker_decimal_min), resources.getInteger(R.integer.picker_decimal_max), false)
        }
        rootBinding.sizeNextButton.setText(R.string.Onboarding_Weight_Next_Button_Title)
        // The tenths picker's value is divided by 10f, so the division is done in float: 72 and 4
        // give 72.4f. Integer division by 10 would drop the tenths.
        rootBinding.sizeNextButton.setOnClickListener { presenter.applyWeight(contentsBinding.pickerInteger.value + contentsBinding.pickerDecimal.value / 10f) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super so the delegate's state goes into the same bundle the base class
        // filled.
        collapsingDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()
    }

    override fun releaseBinding() {
        // Only the root reference is dropped here; the delegate is notified separately in
        // onDestroyView.
        _rootBinding = null
    }

    override fun showTitle(title: String) {
        headerBinding.inclinedHeaderTitle.text = title
        // The title is written both into the full inclined header and into the delegate.
        collapsingDelegate.setTitle(title)
    }

    override fun showDescription(description: String) {
        contentsBinding.sizeDescriptionText.text = description
    }

    override fun showUnit(unit: String) {
        contentsBinding.unitView.text = unit
    }

    override fun showWizardPosition(position: Int, total: Int) {
        contentsBinding.onboardingSizePageIndicator.totalItems = total
        contentsBinding.onboardingSizePageIndicator.currentItem = position
    }

    override fun showInitialValue(weightKg: Float) {
        // Whole kilograms and tenths, e.g. 72.4 gives 72 and 4; 72.96 rounds to 730 tenths, so 73
        // and 0.
        val tenths = (weightKg * 10f).roundToInt()
        contentsBinding.pickerInteger.value = tenths / 10
        contentsBinding.pickerDecimal.value = tenths % 10
    }

    override fun showProgress(visible: Boolean) {
        rootBinding.onboardingSizeProgress.changeVisibility(visible)
    }
}
