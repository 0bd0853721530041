/*
 * Hosts the warm-up step of the personalized session editor on top of the generic dual-value
 * editor base class. It inflates its layout into a nullable binding and maps the binding's number
 * pickers, radio buttons and warm-up check box into a DualValueFragmentViews bundle, which the
 * base class reads through getFragmentViews. The presenter and view model come from a nested
 * Toothpick scope whose module is built around the warm-up view model. The views bundle must be
 * assigned before super.onViewCreated runs, and the binding can only be read between onCreateView
 * and releaseBinding.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionWarmupBinding
import com.torrodex.coach.presentation.di.module.PersonalizedSessionWarmupModule
import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.DualValueCheckBoxViews
import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.DualValueFragmentViews
import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.DualValueNumberPickerViews
import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.DualValueRadioButtonViews
import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.PersonalizedSessionDualValueFragment
import toothpick.Scope
import javax.inject.Inject

class PersonalizedSessionWarmUpFragment :
    PersonalizedSessionDualValueFragment<PersonalizedSessionWarmUpView, PersonalizedSessionWarmUpValuePresenter>() {

    /**
     * Recomputed on each read: every access builds a new list holding a module that wraps the view
     * model returned by viewModelOf for the warm-up view model class.
     */
    override val scopeModules: List<PersonalizedSessionWarmupModule> get() = listOf(
        PersonalizedSessionWarmupModule(viewModelOf(PersonalizedSessionWarmUpViewModel::class.java))
    )

    /**
     * Resolves the presenter from the scope getter below rather than constructing it directly.
     */
    override fun initPresenter(): PersonalizedSessionWarmUpValuePresenter =
        scope.getInstance(PersonalizedSessionWarmUpValuePresenter::class.java)
    override fun provideViewModel(): PersonalizedSessionWarmUpViewModel = viewModel

    companion object {
        fun newInstance(): PersonalizedSessionWarmUpFragment = PersonalizedSessionWarmUpFragment()
    }

    private lateinit var views: DualValueFragmentViews
    private var _binding: FragmentPersonalizedSessionWarmupBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after releaseBinding throws a
     * NullPointerException.
     */
    private val binding
        get() = _binding!!

    /**
     * The getter calls openNestedScope on every access instead of caching the result.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope("personalized SESSION warmup scope")

    override fun releaseBinding() {
        _binding = null
    }

    @Inject
    lateinit var viewModel: PersonalizedSessionWarmUpViewModel

    override fun getFragmentViews() = views

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentPersonalizedSessionWarmupBinding.inflate(inflater, container, false).apply {
        _binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before calling super so that getFragmentViews returns an initialised value;
        // reading the lateinit views any earlier throws UninitializedPropertyAccessException.
        views = DualValueFragmentViews(
            DualValueNumberPickerViews(
                binding.numberPickerContainer,
                binding.leading,
                binding.leadingLabel,
                binding.trailing,
                binding.trailingLabel
            ),
            DualValueRadioButtonViews(
                binding.radioGroup,
                binding.durationButton,
                binding.distanceButton
            ),
            DualValueCheckBoxViews(
                binding.warmupCheckBox,
                binding.optionContainer,
                binding.warmupOptionIndicator
            )
        )
        super.onViewCreated(view, savedInstanceState)
        // The listener keeps the binding it was created with
        val warmupBinding = binding
        // The description changes only when the box changes state, not when the listener is
        // attached.
        warmupBinding.warmupCheckBox.setOnCheckedChangeListener { _, isChecked ->
            warmupBinding.description.setText(
                if (isChecked) R.string.Personalised_Exercises_Warm_up_StepEnabled_Description
                else R.string.Personalised_Exercises_Warm_up_StepDisabled_Description
            )
        }
    }
}
