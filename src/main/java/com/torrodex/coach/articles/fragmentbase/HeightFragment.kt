/*
 * Shows the onboarding height step: a collapsing header layout whose content area holds an integer
 * picker, a page indicator and a Compose next button. onCreateView inflates the root binding, lets
 * the CollapsingDelegate build the template, content and inclined header inside the scrolling
 * container, and caches each of their bindings. onViewCreated attaches the delegate, styles the
 * header image, sets up the button and sets the picker range. The SliderView overrides then fill
 * in the title, description, unit, page position and initial value. The button passes the picker's
 * current value to the presenter's applyHeight.
 */
package com.torrodex.coach.articles.fragmentbase

import com.torrodex.coach.presentation.authorization.size.height.HeightPresenter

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
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.IncludeFragmentOnboardingSizeContentsBinding
import com.torrodex.coach.articles.bindings.OnboardingSizeBinding
import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding
import com.torrodex.coach.articles.extensions.applyHeaderIconStyle
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.updateHeight
import com.torrodex.coach.articles.po.OnboardingSizeButton
import com.torrodex.coach.articles.setup.DcWonderTheme
import com.torrodex.coach.articles.slider.SliderView
import com.geonaute.geonaute.R
import javax.inject.Inject

class HeightFragment : HiltFragmentBase<Any, HeightPresenter>(), SliderView {
    companion object {
        fun newInstance() = HeightFragment()
    }

    /**
     * These nullable fields hold bindings only from onCreateView until releaseBindings; the
     * non-null getters below throw if read outside that window.
     */
    private var _rootBinding: OnboardingSizeBinding? = null
    private var _contentBinding: FragmentCollapseTemplateBinding? = null
    private var _headerFullBinding: WidgetHeaderInclinedBinding? = null
    private var _contentsBinding: IncludeFragmentOnboardingSizeContentsBinding? = null
    @Inject
    lateinit var heightPresenter: HeightPresenter

    /**
     * viewModels() scopes this holder to the fragment, and getPresenterHolder hands it to the base
     * class.
     */
    val viewModel: HeightViewModel by viewModels()

    /**
     * The delegate is configured when the fragment is constructed, before any view exists. The two
     * inflaters decide which content and full-header layouts inflate will later build, and a back
     * click goes to the presenter.
     */
    private val controller = CollapsingDelegate(this).apply {
        setContentInflater { inflater, parent, attachToParent -> IncludeFragmentOnboardingSizeContentsBinding.inflate(inflater, parent, attachToParent) }
        setHeaderFullInflater { inflater, parent, attachToParent -> WidgetHeaderInclinedBinding.inflate(inflater, parent, attachToParent) }
        setKeyLineEnabled(enabled = false)
        setShrunkHeaderEnabled(enabled = true)

        setOnBackClick {
            presenter.onBackClicked()
        }
    }

    private val rootBinding get() = _rootBinding!!
    private val contentBinding get() = _contentBinding!!
    private val contentsBinding get() = _contentsBinding!!
    private val headerFullBinding get() = _headerFullBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _rootBinding = OnboardingSizeBinding.inflate(inflater, container, false)

        // Attaching to the scrolling container adds the template to it. The require calls below
        // depend on this inflate having already run.
        controller.inflate(inflater, rootBinding.scrollingContainer, true)
        _contentBinding = controller.requireParentBinding()
        _contentsBinding = controller.requireContentBinding<IncludeFragmentOnboardingSizeContentsBinding>()

        _headerFullBinding = controller.requireHeaderFullBinding<WidgetHeaderInclinedBinding>()
        return rootBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with controller.onAttach in onViewCreated.
        controller.onDetach()
    }

    override fun releaseBindings() {
        _rootBinding = null
        _contentBinding = null
        _contentsBinding = null
        _headerFullBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.onAttach()

        // Match the inclined header to the measured height of the background image
        view.onMeasured {
            // This runs from the onMeasured callback because the background's measuredHeight is
            // only meaningful once the background has been measured.
            headerFullBinding.inclinedRoot.updateHeight(contentBinding.background.measuredHeight)
        }

        contentBinding.scrollView.isNestedScrollingEnabled = false

        contentBinding.background.apply {
            placeholderId = R.drawable.ic_height
            configureImage { image -> image.applyHeaderIconStyle() }
        }

        // The composition is disposed when the view tree's lifecycle is destroyed, which follows
        // the fragment's view rather than the fragment itself.
        rootBinding.sizeNextButton.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        rootBinding.sizeNextButton.setContent {
            DcWonderTheme {
                // onClick reads the picker's value when it is tapped, not when the button is
                // composed.
                OnboardingSizeButton(
                    text = stringResource(id = R.string.Onboarding_Height_Next_Button_Title),
                    onClick = { presenter.applyHeight(contentsBinding.pickerInteger.value) },
                    modifier = Modifier.padding(dimensionResource(R.dimen.ggl_margin)))
            }
        }
        // The picker's minimum and maximum come from integer resources.
        contentsBinding.pickerInteger.setRange(resources.getInteger(R.integer.picker_height_min), resources.getInteger(R.integer.picker_height_max), isUseAsciiDigits = false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The delegate's state is saved in the same bundle as the fragment's, and onRestoreState
        // below reads it back.
        controller.onSaveInstanceState(outState)
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        controller.restoreState(state)
    }

    override fun showLoading() {
        rootBinding.sizeProgress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        rootBinding.sizeProgress.visibility = View.GONE
    }

    override fun showTitle(titleText: String) {
        headerFullBinding.inclinedHeaderTitle.text = titleText
        // The delegate also receives the title, since the shrunk header was enabled at
        // construction.
        controller.setTitle(titleText)
    }

    override fun showDescription(descriptionText: String) {
        contentsBinding.sizeDescriptionText.text = descriptionText
    }

    override fun showUnit(unitText: String) {
        contentsBinding.unitView.text = unitText
    }

    override fun showPosition(positionValue: Int, total: Int) {
        with(contentsBinding) {
            // The total is set before the current item, so the indicator has its item count when
            // the position is applied.
            onboardingSizePageIndicator.setTotalItems(total)
            onboardingSizePageIndicator.setCurrentItem(positionValue)
        }
    }

    override fun showInitialValue(initialValue: Float) {
        // toInt truncates toward zero, so an initial value of 175.9 shows as 175.
        contentsBinding.pickerInteger.value = initialValue.toInt()
    }

    override fun getPresenterHolder(): HeightViewModel {
        return viewModel
    }
    /**
     * Returns the field-injected presenter, so injection must finish before the base class calls
     * this.
     */
    override fun createPresenter(): HeightPresenter {
        return heightPresenter
    }
}
