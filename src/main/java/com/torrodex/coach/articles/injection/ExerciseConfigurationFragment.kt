/*
 * Android fragment that shows one exercise's settings: three pickers for action, rest and
 * repetitions, and two buttons that choose duration or distance. It inflates a view binding in
 * onCreateView, wires the metric buttons in onViewCreated, and draws each ExerciseConfiguration it
 * receives in configure. User edits go out as calls on presenter: picker changes through the
 * callbacks handed to bindPicker, button clicks through changeMetric. The binding exists only
 * between onCreateView and onViewDestroyedCleanup, so configure must run inside that window.
 */
package com.torrodex.coach.articles.injection

import com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExercisePresenter

import com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.ExerciseConfiguration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionExerciseBinding
import com.torrodex.coach.articles.configurable.ConfigurableView
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.pickers.bindPicker

class ExerciseConfigurationFragment :
    InjectedFragment<Any, PersonalizedSessionExercisePresenter>(),
    ConfigurableView<ExerciseConfiguration> {

    /**
     * Must be assigned before providePresenter runs, because reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var personalizedSessionExercisePresenter: PersonalizedSessionExercisePresenter

    val viewModel: PersonalizedSessionExerciseViewModel by viewModels()

    private var isReady: Boolean = false

    // Binding processing. Instance should not be accessed outside view creation and destroyed phases.
    private var binding: FragmentPersonalizedSessionExerciseBinding? = null

    /**
     * Throws NullPointerException when read before onCreateView or after onViewDestroyedCleanup
     * has cleared binding.
     */
    private val requireBinding: FragmentPersonalizedSessionExerciseBinding
        get() = binding!!

    override fun providePresenter(): PersonalizedSessionExercisePresenter = personalizedSessionExercisePresenter

    override fun provideViewModel(): PersonalizedSessionExerciseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentPersonalizedSessionExerciseBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks only request a metric change; the checked states of both buttons are set only in
        // configure, from the configuration's metric.
        requireBinding.durationButton.setOnClickListener(this@ExerciseConfigurationFragment::onDurationClicked)
        requireBinding.distanceButton.setOnClickListener(this@ExerciseConfigurationFragment::onDistanceClicked)
    }

    private fun onDurationClicked(view: View) = presenter.changeMetric(Metric.DURATION)

    private fun onDistanceClicked(view: View) = presenter.changeMetric(Metric.DISTANCE)

    override fun isBindEnabled(): Boolean = isReady

    /**
     * Dropping the binding here lets the view hierarchy be released while the fragment instance
     * lives on; any later configure call would then fail in requireBinding.
     */
    override fun onViewDestroyedCleanup() {
        binding = null
    }

    override fun setEnabled(enabled: Boolean) {}

    /**
     * Each picker gets its label, its value and scale from the configuration, and the presenter
     * method that receives new values.
     */
    override fun configure(configuration: ExerciseConfiguration) {
        requireBinding.also { binding ->
            binding.action.bindPicker(binding.actionLabel, configuration.action, presenter::onActionValueChanged)
            binding.rest.bindPicker(binding.restLabel, configuration.rest, presenter::onRestValueChanged)
            binding.repetition.bindPicker(
                binding.repetitionLabel,
                configuration.repetitions,
                presenter::onRepetitionsValueChanged
            )
            // A metric other than DURATION or DISTANCE leaves both buttons unchecked.
            binding.durationButton.isChecked = configuration.metric == Metric.DURATION
            binding.distanceButton.isChecked = configuration.metric == Metric.DISTANCE
        }
    }

    companion object {

        fun newInstance() = ExerciseConfigurationFragment()
    }
}
