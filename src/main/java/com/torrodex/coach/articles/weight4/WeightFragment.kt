/*
 * Runs a weight entry screen inside a collapsing layout, with a whole-number picker, a tenths
 * picker, a header title and a Compose next button. onCreateView inflates the root binding and the
 * collapsing template into its scrolling container, then bindViews copies the template's parent,
 * content and header bindings into nullable fields that the checkNotNull accessors read. The show
 * overrides write text, the initial value and the page position into those views, and the button
 * sends the combined picker value to presenter.applyWeight. Bindings must be set before
 * onViewCreated or any show call, and they are cleared in onViewDestroyedCleanup, after which the
 * accessors throw.
 */
package com.torrodex.coach.articles.weight4

import com.torrodex.coach.presentation.authorization.size.weight.WeightPresenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding
import com.torrodex.coach.articles.bindings.OnboardingSizeBinding
import com.torrodex.coach.presentation.databinding.IncludeFragmentOnboardingSizeContentsBinding
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.extensions.applyHeaderIconStyle
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.setMarginTop
import com.torrodex.coach.articles.po.OnboardingSizeButton
import com.torrodex.coach.articles.setup.DcWonderTheme
import com.torrodex.coach.articles.slider.SliderView
import com.geonaute.geonaute.R
import kotlin.math.roundToInt

class WeightFragment : InjectableFragment<Any, WeightPresenter>(), SliderView {

    /**
     * Returned by createPresenter, so it must be assigned before that runs or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weightPresenter: WeightPresenter

    /**
     * Nullable so the views can be released when the view is destroyed; the rest of the class
     * reads these through the non-null accessors below.
     */
    private var rootBinding: OnboardingSizeBinding? = null
    private var contentBinding: FragmentCollapseTemplateBinding? = null
    private var pickerBinding: IncludeFragmentOnboardingSizeContentsBinding? = null
    private var headerBinding: WidgetHeaderInclinedBinding? = null

    /**
     * viewModels() creates it lazily, scoped to this fragment, and the viewModel override hands
     * that same instance to the base class.
     */
    val baseViewModel: WeightViewModel by viewModels()
    override val viewModel get() = baseViewModel

    /**
     * Configured at construction, so the inflaters and flags are in place before onCreateView
     * calls inflate; the back click forwards to presenter.navigateBack.
     */
    private val collapsingTemplate = CollapsingDelegate(this).apply {
        setContentInflater { inflater, parent, attach ->
            IncludeFragmentOnboardingSizeContentsBinding.inflate(inflater, parent, attach)
        }
        setHeaderFullInflater { inflater, parent, attach ->
            WidgetHeaderInclinedBinding.inflate(inflater, parent, attach)
        }
        setKeyLineEnabled(false)
        setShrunkHeaderEnabled(true)
        setOnBackClick {
            presenter.navigateBack()
        }
    }

    /**
     * Each accessor throws IllegalStateException if read before bindViews or after
     * onViewDestroyedCleanup.
     */
    private val contentBinding_: FragmentCollapseTemplateBinding
        get() = checkNotNull(contentBinding)

    private val pickerBinding_: IncludeFragmentOnboardingSizeContentsBinding
        get() = checkNotNull(pickerBinding)

    private val headerBinding_: WidgetHeaderInclinedBinding
        get() = checkNotNull(headerBinding)

    private val rootBinding_: OnboardingSizeBinding
        get() = checkNotNull(rootBinding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootBinding = OnboardingSizeBinding.inflate(inflater, container, false)
        // With attach true the template goes straight into scrollingContainer; this must run
        // before bindViews, because the template's bindings are read from it there.
        collapsingTemplate.inflate(inflater, rootBinding_.scrollingContainer, true)
        bindViews()
        return rootBinding_.root
    }

    private fun bindViews() {
        contentBinding = collapsingTemplate.requireParentBinding()
        val content = collapsingTemplate.getContentBinding()
        // The type checks make a mismatched inflater fail here with TypeCastException instead of
        // at a later view access.
        if (content !is IncludeFragmentOnboardingSizeContentsBinding) {
            throw TypeCastException("Value cannot be cast to ${IncludeFragmentOnboardingSizeContentsBinding::class.java}")
        }
        pickerBinding = content
        val header = collapsingTemplate.getHeaderFullBinding()
        if (header !is WidgetHeaderInclinedBinding) {
            throw TypeCastException("Value cannot be cast to ${WidgetHeaderInclinedBinding::class.java}")
        }
        headerBinding = header
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with collapsingTemplate.onAttach in onViewCreated.
        collapsingTemplate.onDetach()
    }

    /**
     * Dropping all four bindings releases the view tree; any show call after this throws from the
     * accessors.
     */
    override fun onViewDestroyedCleanup() {
        rootBinding = null
        contentBinding = null
        pickerBinding = null
        headerBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Template state is saved with the fragment's and read back in onRestoreState.
        collapsingTemplate.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingTemplate.onAttach()

        // measuredHeight is 0 until the view has been measured, so the margin is set in this
        // callback rather than directly.
        view.onMeasured {
            // offset the inclined header by the measured height of the header image
            headerBinding_.inclinedRoot.setMarginTop(contentBinding_.background.measuredHeight)
        }

        contentBinding_.scrollView.isNestedScrollingEnabled = false
        contentBinding_.background.apply {
            placeholderId = R.drawable.ic_onboarding_weight
        }.configureImage {
            it.applyHeaderIconStyle()
        }

        // Both are made visible because the weight needs a tenths digit next to the whole number.
        pickerBinding_.pickerDecimalDot.visibility = View.VISIBLE
        pickerBinding_.pickerDecimal.visibility = View.VISIBLE

        rootBinding_.sizeNextButton.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it lives
            // as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DcWonderTheme {
                    // On click the pickers are read at that moment and combined, e.g. integer 72
                    // and decimal 4 give 72 + 4 / 10.0 = 72.4f.
                    OnboardingSizeButton(
                        text = stringResource(id = R.string.Onboarding_Weight_Next_Button_Title),
                        onClick = {
                            presenter.applyWeight(
                                pickerBinding_.pickerInteger.value + pickerBinding_.pickerDecimal.value.toFloat() / 10.0f
                            )
                        },
                        modifier = Modifier.padding(
                            all = dimensionResource(
                                id = R.dimen.ggl_margin
                            )
                        )
                    )
                }
            }
        }
        // Runs last, once every binding is in place.
        setupPickers()
    }

    private fun setupPickers() {
        // Bounds for each picker come from integer resources, so the allowed range can change
        // without code changes.
        pickerBinding_.pickerInteger.b0(
            resources.getInteger(R.integer.picker_weight_integer_min),
            resources.getInteger(R.integer.picker_weight_integer_max),
            false
        )
        pickerBinding_.pickerDecimal.b0(
            resources.getInteger(R.integer.picker_decimal_min),
            resources.getInteger(R.integer.picker_decimal_max),
            false
        )
    }

    override fun showLoading() {
        // VISIBLE shows the progress view and hideLoading uses GONE, which also removes it from
        // layout.
        rootBinding_.sizeProgress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        rootBinding_.sizeProgress.visibility = View.GONE
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        // Restores the template state written in onSaveInstanceState.
        collapsingTemplate.restoreState(state)
    }

    override fun createPresenter(): WeightPresenter {
        return weightPresenter
    }

    override fun showTitle(titleText: String) {
        // The title is written both to the inclined header text and to the template, so both
        // header views show the same text.
        headerBinding_.inclinedHeaderTitle.text = titleText
        collapsingTemplate.setTitle(titleText)
    }

    override fun showInitialValue(value: Float) {
        with(pickerBinding_) {
            // Splits the weight into whole and tenths, e.g. 72.4 gives 72 and 4; 72.96 rounds to
            // 730 tenths, so 73 and 0.
            val tenths = (value * 10.0f).roundToInt()
            // Integer division and remainder split one rounded count, so the whole part and the
            // tenths can never disagree.
            pickerInteger.value = tenths / 10
            pickerDecimal.value = tenths % 10
        }
    }

    override fun showDescription(descriptionText: String) {
        pickerBinding_.sizeDescriptionText.text = descriptionText
    }

    override fun showUnit(unitText: String) {
        pickerBinding_.unitView.text = unitText
    }

    override fun showPosition(currentItem: Int, total: Int) {
        with(pickerBinding_) {
            // The total is set first, so the current item is applied against the new count.
            onboardingSizePageIndicator.setTotalItems(total)
            onboardingSizePageIndicator.setCurrentItem(currentItem)
        }
    }

    companion object {
        /**
         * Takes no arguments, so no arguments bundle is attached.
         */
        fun newInstance(): WeightFragment = WeightFragment()
    }

}
