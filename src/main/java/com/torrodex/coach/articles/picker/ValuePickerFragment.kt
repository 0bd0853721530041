/*
 * Abstract fragment with an integer picker and an optional one-digit decimal picker, which
 * subclasses turn on through isDecimalEnabled. Once the view exists it hides the decimal widgets
 * when disabled and dispatches Init, and each resume dispatches Title. It observes the view
 * model's state: Success fills the pickers, Error shows a message, and Idle goes back through the
 * tab router. A back request sends both picker parts to the view model and their combined float to
 * the presenter. The binding exists only between onCreateView and onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.databinding.FragmentSettingsUserPickerBinding
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.mvp.BaseMvpFragment
import com.torrodex.coach.articles.tab.TabRouterSource
import com.geonaute.geonaute.R
import kotlin.math.roundToInt

abstract class ValuePickerFragment : BaseMvpFragment<ValuePickerView, ValuePickerCoordinator>(), ValuePickerView {

    companion object {
        const val DEFAULT_PICKER_SIZE = 8
    }

    /**
     * Must be assigned before an Idle state arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabRouterProvider: TabRouterSource

    private var _binding: FragmentSettingsUserPickerBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onViewDestroyedCleanup.
     */
    protected val binding: FragmentSettingsUserPickerBinding get() = _binding!!

    /**
     * Null by default, so no actions are dispatched and no state is observed unless a subclass
     * overrides it.
     */
    open val viewModel: ValuePickerViewModel? = null

    /**
     * viewModels() scopes this to the fragment, so the presenter outlives configuration changes.
     */
    val presenterViewModel: ValuePickerPresenter by viewModels()
    override val presenterHolder get() = presenterViewModel
    private val bottomBarController = BottomBarController()

    protected open val titleResId: Int? = null

    /**
     * Lazy because resources can only be read once the fragment is attached to a context.
     */
    private val decimalMin by lazy { resources.getInteger(R.integer.picker_decimal_min) }
    private val decimalMax by lazy { resources.getInteger(R.integer.picker_decimal_max) }

    override fun onViewBound() {
        // Observing with viewLifecycleOwner stops updates once the view, and with it the binding,
        // is destroyed.
        viewModel?.state?.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ValuePickerState.Idle -> {
                    tabRouterProvider.router.onBackPressed()
                }
                is ValuePickerState.Error -> {
                    showMessage(state.message)
                }
                is ValuePickerState.Success -> {
                    val currentValue = state.currentValue
                    // The triple holds the value, then the picker minimum, then the maximum.
                    showValue(currentValue.first, currentValue.second, currentValue.third)
                }
            }
        }
    }

    override fun onViewDestroyedCleanup() {
        _binding = null
    }

    override fun onBackRequested() {
        // The decimal picker holds a single digit after the dot
        val value = binding.integerPicker.value + (binding.decimalPicker.value / 10f)
        viewModel?.dispatchAction(
            ValuePickerAction.ValueChanged(
                binding.integerPicker.value,
                binding.decimalPicker.value
            )
        )
        // The presenter gets the combined float, while the view model got the two parts
        // separately.
        presenter.setValuePicked(value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = FragmentSettingsUserPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel?.let { viewModel ->
            titleResId?.let {
                // Sent on every resume, not only the first.
                viewModel.dispatchAction(ValuePickerAction.Title(it))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.decimalPicker.setVisibleOrGone(isDecimalEnabled())
        binding.decimalDot.setVisibleOrGone(isDecimalEnabled())
        viewModel?.dispatchAction(ValuePickerAction.Init)
    }

    override fun showMessage(message: String) {
        showMessage2(message)
    }

    override fun showValue(value: Float, min: Int, max: Int) {
        binding.integerPicker.b0(min, max, false)
        // toInt truncates, so without decimals 72.9 shows as 72.
        binding.integerPicker.value = value.toInt()
        if (isDecimalEnabled()) {
            binding.decimalPicker.b0(decimalMin, decimalMax, false)
            // Keeps one decimal digit: 72.46 gives 724.6 tenths, rounded to 725, so 72 and 5.
            val tenths = (value * 10).roundToInt()
            // Replaces the truncated value from above with the rounded one: 72.96 gives 730
            // tenths, so 73 and 0.
            binding.integerPicker.value = tenths / 10
            binding.decimalPicker.value = tenths % 10
        }
    }

    protected abstract fun isDecimalEnabled(): Boolean
}
