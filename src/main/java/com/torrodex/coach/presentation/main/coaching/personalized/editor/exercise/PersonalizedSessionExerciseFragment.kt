/*
 * Shows the exercise editor screen, with three value pickers and duration and distance toggles.
 * The presenter comes from a nested dependency scope whose module is built around this fragment's
 * view model. User input goes straight to the presenter as Int values or a Metric. What the screen
 * shows comes back in through configure, so the toggles and pickers reflect the stored exercise
 * rather than the last tap. The binding exists only between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionExerciseBinding
import com.torrodex.coach.presentation.di.module.PersonalizedSessionExerciseModule
import com.torrodex.coach.presentation.main.coaching.personalized.setupPicker
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope

class PersonalizedSessionExerciseFragment : BaseFragment<
        PersonalizedSessionExerciseView,
        PersonalizedSessionExercisePresenter
        >(),
    PersonalizedSessionExerciseView,
    BackListener {

  private var _binding: FragmentPersonalizedSessionExerciseBinding? = null
  // This throws if read outside that window, so configure and the click listeners must only run
  // while the view exists.
  private val binding get() = _binding!!

  @Inject
  lateinit var viewModel: PersonalizedSessionExerciseViewModel

  // Because this is a getter, openNestedScope runs on every read of scope, not just once.
  override val scope: Scope get() =
    fragmentParentScopeDelegate.openNestedScope("personalized SESSION exercise scope")

  // Puts the view model from viewModelOf into the nested scope, where initPresenter resolves the
  // presenter.
  override val scopeModules: List<PersonalizedSessionExerciseModule> get() =
    listOf(PersonalizedSessionExerciseModule(viewModelOf(PersonalizedSessionExerciseViewModel::class.java)))

  override fun initPresenter(): PersonalizedSessionExercisePresenter =
    scope.getInstance(PersonalizedSessionExercisePresenter::class.java)

  override fun provideViewModel(): PersonalizedSessionExerciseViewModel =
    viewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment machinery adds the returned root to the container
    // itself.
    _binding = FragmentPersonalizedSessionExerciseBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The taps only report the chosen metric, and the checked state is set afterwards in configure
    // from the metric the editor then holds.
    binding.durationButton.setOnClickListener {
      presenter.onMetricChanged(Metric.DURATION)
    }
    binding.distanceButton.setOnClickListener {
      presenter.onMetricChanged(Metric.DISTANCE)
    }
  }

  // Every call reapplies all three pickers, so when the metric changes, the swap between the time
  // and distance adapters takes effect here.
  override fun configure(configuration: ExerciseConfiguration) {
    setupPicker(binding.action, binding.actionLabel, configuration.action, presenter::onActionValueChanged)
    setupPicker(binding.rest, binding.restLabel, configuration.rest, presenter::onRestValueChanged)
    setupPicker(binding.repetition, binding.repetitionLabel, configuration.repetitions, presenter::onRepetitionsValueChanged)
    // Each toggle is checked only when the configuration's metric equals its own value.
    binding.durationButton.isChecked = configuration.metric == Metric.DURATION
    binding.distanceButton.isChecked = configuration.metric == Metric.DISTANCE
  }

  override fun setEnabled(enabled: Boolean) {

  }

  override fun releaseBinding() {
    _binding = null
  }

  companion object {

    fun newInstance(): PersonalizedSessionExerciseFragment {
      return PersonalizedSessionExerciseFragment()
    }
  }

}
