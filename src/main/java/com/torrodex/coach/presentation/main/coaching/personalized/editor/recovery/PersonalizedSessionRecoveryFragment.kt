/*
 * Shows the recovery step of the personalized session editor as a dual-value screen. It inflates a
 * view binding, groups its pickers, radio buttons and option checkbox into DualValueFragmentViews,
 * and returns that group to PersonalizedSessionDualValueFragment through getFragmentViews. Its
 * presenter is resolved from a Toothpick scope nested under the parent fragment's scope, and its
 * view model is bound by PersonalizedSessionRecoveryModule.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionRecoveryBinding
import com.torrodex.coach.presentation.di.module.PersonalizedSessionRecoveryModule
import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.DualValueCheckBoxViews
import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.DualValueFragmentViews
import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.DualValueNumberPickerViews
import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.DualValueRadioButtonViews
import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.PersonalizedSessionDualValueFragment
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

class PersonalizedSessionRecoveryFragment : PersonalizedSessionDualValueFragment<PersonalizedSessionRecoveryView, PersonalizedSessionRecoveryValuePresenter>() {

    private var _binding: FragmentPersonalizedSessionRecoveryBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and releaseBinding; reading it outside
     * that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated; getFragmentViews throws UninitializedPropertyAccessException if
     * it is called before that.
     */
    private lateinit var views: DualValueFragmentViews

    override fun getFragmentViews(): DualValueFragmentViews = views

    /**
     * Computed on each read rather than stored, so every access calls openNestedScope with the
     * same name.
     */
    override val scope: Scope get() {
        return fragmentParentScopeDelegate
            .openNestedScope("personalized SESSION recovery scope")
    }

    @Inject
    lateinit var viewModel: PersonalizedSessionRecoveryViewModel

    override val scopeModules: List<Module> get() {
        // Wraps the view model obtained through viewModelOf for
        // PersonalizedSessionRecoveryViewModel in the module listed for this scope.
        return listOf(PersonalizedSessionRecoveryModule(viewModelOf(PersonalizedSessionRecoveryViewModel::class.java)))
    }

    override fun initPresenter(): PersonalizedSessionRecoveryValuePresenter {
        // Resolves the presenter through the same nested scope that the scope getter opens.
        return scope.getInstance(PersonalizedSessionRecoveryValuePresenter::class.java)
    }

    override fun provideViewModel(): PersonalizedSessionRecoveryViewModel = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPersonalizedSessionRecoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views must be ready before the base fragment starts using them
        views = DualValueFragmentViews(
            DualValueNumberPickerViews(binding.numberPickerContainer, binding.leading, binding.leadingLabel, binding.trailing, binding.trailingLabel),
            DualValueRadioButtonViews(binding.radioGroup, binding.durationButton, binding.distanceButton),
            DualValueCheckBoxViews(binding.warmupCheckBox, binding.optionContainer, binding.optionIndicator)
        )
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        fun newInstance() = PersonalizedSessionRecoveryFragment()
    }
}
