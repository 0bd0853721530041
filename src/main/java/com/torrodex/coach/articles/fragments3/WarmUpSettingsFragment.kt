/*
 * Shows the warm-up settings screen: it inflates the layout binding, groups its number pickers,
 * radio buttons and checkbox into one DualValueFragmentViews bundle, and exposes the presenter and
 * view model through overridden properties. The binding is held only from onCreateView until
 * onViewDestroyedCleanup. In onViewCreated, views is filled in before the base class runs. A
 * checkbox listener keeps the description text in step with the warm-up toggle.
 */
package com.torrodex.coach.articles.fragments3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionWarmupBinding
import com.torrodex.coach.articles.dualvalue.DualValueCheckBoxViews
import com.torrodex.coach.articles.dualvalue.DualValueFragmentViews
import com.torrodex.coach.articles.dualvalue.DualValueNumberPickerViews
import com.torrodex.coach.articles.dualvalue.DualValueRadioButtonViews
import com.torrodex.coach.articles.q4.viewModels
import com.geonaute.geonaute.R

class WarmUpSettingsFragment : InjectableFragment<Any, WarmUpValuePresenter>() {
    /**
     * The presenter getter reads this field directly, so reading presenter before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var personalizedSessionWarmUpValuePresenter: WarmUpValuePresenter

    override val presenter: WarmUpValuePresenter
        get() = personalizedSessionWarmUpValuePresenter

    val viewModel by viewModels<WarmUpViewModel>()

    override val presenterHolder: WarmUpViewModel
        get() = viewModel

    /**
     * Assigned in onViewCreated, so getFragmentViews throws if it is called before that.
     */
    private lateinit var views: DualValueFragmentViews

    private var binding: FragmentPersonalizedSessionWarmupBinding? = null

    /**
     * Throws NullPointerException outside the span between onCreateView and
     * onViewDestroyedCleanup, when binding is null.
     */
    private fun requireBinding() = binding!!

    /**
     * The description depends only on isChecked: true gives the enabled wording, false gives the
     * disabled wording.
     */
    private fun updateWarmUpDescription(
        binding: FragmentPersonalizedSessionWarmupBinding,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        binding.description.setText(
            if (isChecked) {
                R.string.Personalised_Exercises_Warm_up_StepEnabled_Description
            } else {
                R.string.Personalised_Exercises_Warm_up_StepDisabled_Description
            },
        )
    }

    override fun onViewDestroyedCleanup() {
        // Dropping the binding releases the destroyed view hierarchy, so this fragment no longer
        // holds its views.
        binding = null
    }

    override val isBindEnabled: Boolean
        get() = false

    override fun getFragmentViews() = views

    /**
     * The layout is inflated with attachToParent false because the fragment framework attaches the
     * returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentPersonalizedSessionWarmupBinding.inflate(
        inflater,
        container,
        false,
    ).also { binding = it }.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) = requireBinding().let { binding ->
        views = DualValueFragmentViews(
            DualValueNumberPickerViews(
                valueSelectorContainer = binding.numberPickerContainer,
                leftSelector = binding.leading,
                leftLabel = binding.leadingLabel,
                rightSelector = binding.trailing,
                rightLabel = binding.trailingLabel,
            ),
            DualValueRadioButtonViews(
                radioGroup = binding.radioGroup,
                leftRadioButton = binding.durationButton,
                rightRadioButton = binding.distanceButton,
            ),
            DualValueCheckBoxViews(
                checkBox = binding.warmupCheckBox,
                optionContainer = binding.optionContainer,
                optionIndicator = binding.warmupOptionIndicator,
            ),
        )
        // Runs after views is assigned, so anything the base class reads through getFragmentViews
        // here is already set.
        super.onViewCreated(
            view,
            savedInstanceState,
        )
        // Fires on every later check change, so the description follows each toggle of the warm-up
        // checkbox.
        binding.warmupCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateWarmUpDescription(
                binding,
                buttonView,
                isChecked,
            )
        }
    }

    companion object {
        /**
         * No arguments or bundle are passed, so every instance starts the same.
         */
        fun create() = WarmUpSettingsFragment()
    }
}
