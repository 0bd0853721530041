/*
 * Shows the countdown setting as an on/off checkbox and a number picker, and sends user input to
 * CountdownPresenter. State comes back only through the injected CountdownViewModel, whose
 * observers call the show and setup methods here. The Toothpick scope built from CountdownModule
 * supplies the presenter. The checkbox stays hidden until the first enabled state arrives.
 */
package com.torrodex.coach.presentation.settings.session.countdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentCountdownBinding
import com.torrodex.coach.presentation.di.module.CountdownModule
import com.torrodex.coach.presentation.extensions.applyFont
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import kotlin.Pair
import toothpick.Scope

class CountdownSettingFragment : BaseFragment<CountdownView, CountdownPresenter>(), CountdownView, BackListener {

    /**
     * This is a getter, so the nested scope is opened again each time the property is read rather
     * than being stored.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate
            .openNestedScope("countdown scope")

    override val scopeModules
        get() = listOf(CountdownModule(viewModelOf(CountdownViewModel::class.java)))

    override fun initPresenter(): CountdownPresenter = scope.getInstance(CountdownPresenter::class.java)

    @Inject
    lateinit var viewModel: CountdownViewModel

    override fun provideViewModel() = viewModel

    private var _binding: FragmentCountdownBinding? = null
    /**
     * The binding exists only between onCreateView and releaseBinding. Reading it outside that
     * window throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCountdownBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            with(countdownCheckbox) {
                applyFont(R.font.roboto)
                // It stays hidden until showCountdownEnabled makes it visible, so its default
                // unchecked state is never shown.
                changeVisibility(visible = false)
                // Setting isChecked in showCountdownEnabled also fires this listener when the
                // state flips. The presenter then repeats the same value once, and the repeat
                // leaves isChecked unchanged, so no further callback follows.
                setOnCheckedChangeListener { _, isChecked ->
                    presenter.setCountdownEnabled(enabled = isChecked)
                }
            }

            with(countdownPicker) {
                // With wrapping off, scrolling stops at the range ends instead of going from 15
                // back to 3.
                wrapSelectorWheel = false
                // Callbacks where the value did not change are dropped, so the presenter only sees
                // real changes.
                setOnValueChangedListener { _, oldValue, newValue ->
                    if (oldValue != newValue) presenter.setCountdownValue(value = newValue)
                }
            }
        }
    }

    override fun showCountdownEnabled(enabled: Boolean) {
        with(binding) {
            with(countdownCheckbox) {
                isChecked = enabled
                setText(
                    if (enabled) {
                        R.string.Common_On
                    } else {
                        R.string.Common_Off
                    }
                )
                changeVisibility(visible = true)
            }
            // The picker, its container and its unit label are shown only while the countdown is
            // on.
            countdownContainer.changeVisibility(visible = enabled)
            countdownPicker.changeVisibility(visible = enabled)

            countdownPickerUnit.changeVisibility(visible = enabled)
        }
    }

    override fun showCountdownValue(value: Int) {
        with(binding) {
            // If the user scrolls to 7, the value comes back as 7, and only the text label
            // changes.
            if (countdownPicker.value != value) countdownPicker.value = value
            countdown.text = value.toString()
        }
    }

    override fun setupCountdownRange(range: Pair<Int, Int>) {
        // The pair's first and second are passed as the lower and upper bounds, 3 and 15 from the
        // presenter.
        binding.countdownPicker.updateRange(range.first, range.second, false)
    }

    companion object {
        fun newInstance(): CountdownSettingFragment = CountdownSettingFragment()
    }
}
