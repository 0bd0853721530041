/*
 * Inflates the personalized session recovery layout and hands three things to the
 * HiltInjectedFragment base class: its widgets, the Hilt-injected presenter and a fragment-scoped
 * view model. The binding exists only between onCreateView and onViewDestroyedCleanup. During that
 * time, onViewCreated groups two number pickers, a duration/distance radio pair and a check box
 * with its option views into one DualValueFragmentViews before the base class runs its own
 * onViewCreated.
 */
package com.torrodex.coach.articles.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.PersonalizedSessionRecoveryBinding
import com.torrodex.coach.articles.dualvalue.DualValueCheckBoxViews
import com.torrodex.coach.articles.dualvalue.DualValueFragmentViews
import com.torrodex.coach.articles.dualvalue.DualValueNumberPickerViews
import com.torrodex.coach.articles.dualvalue.DualValueRadioButtonViews
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PersonalizedSessionRecoveryFragment : HiltInjectedFragment<Any, PersonalizedSessionRecoveryPresenter>() {

    companion object {

        fun create(): PersonalizedSessionRecoveryFragment {
            return PersonalizedSessionRecoveryFragment()
        }
    }

    /**
     * Hilt fills this in during attach, and createPresenter returns it rather than building one.
     * Reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var personalizedSessionRecoveryPresenter: PersonalizedSessionRecoveryPresenter

    /**
     * viewModels() scopes it to this fragment so it outlives configuration changes, and
     * presenterHolder exposes it to the base class.
     */
    val viewModel: PersonalizedSessionRecoveryViewModel by viewModels()

    private var binding: PersonalizedSessionRecoveryBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onViewDestroyedCleanup has
     * cleared the binding.
     */
    private val requireBinding
        get() = binding!!

    override val isBindEnabled: Boolean = false

    override val presenterHolder: PersonalizedSessionRecoveryViewModel
        get() = viewModel

    override fun createPresenter(): PersonalizedSessionRecoveryPresenter {
        return personalizedSessionRecoveryPresenter
    }

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    // Rebuilt from the current binding each time the view is created
    private lateinit var views: DualValueFragmentViews

    override val dualFragmentViews: DualValueFragmentViews
        get() = views

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = PersonalizedSessionRecoveryBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The left slots take the leading picker and the duration button; the right slots take the
        // trailing picker and the distance button.
        views = with(requireBinding) {
            DualValueFragmentViews(
                numberPicker = DualValueNumberPickerViews(
                    container = numberPickerContainer,
                    leftNumberPicker = leading,
                    leftNumberPickerLabel = leadingLabel,
                    rightNumberPicker = trailing,
                    rightNumberPickerLabel = trailingLabel
                ),

                radioButtons = DualValueRadioButtonViews(
                    group = radioGroup,
                    leftButton = durationButton,
                    rightButton = distanceButton
                ),

                checkBox = DualValueCheckBoxViews(
                    checkBox = warmupCheckBox,
                    optionLayout = optionContainer,
                    optionHint = optionIndicator
                )
            )
        }
        // Called last so that dualFragmentViews already holds this view's widgets if the base
        // class reads it; before the first assignment, the lateinit getter throws.
        super.onViewCreated(view, savedInstanceState)
    }
}
