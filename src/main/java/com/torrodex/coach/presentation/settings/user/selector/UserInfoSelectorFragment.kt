/*
 * Shows a stored numeric user value on an integer picker, plus a one-digit decimal picker when the
 * subclass enables decimals, and returns the picked value to the presenter. The current value
 * arrives through showCurrentValue, which splits it into whole and tenths parts. When the user
 * presses back, onBackPressed joins the two pickers again and assigns the result to
 * presenter.valuePicked, which starts the save. The view binding exists only between onCreateView
 * and releaseBinding.
 */
package com.torrodex.coach.presentation.settings.user.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.databinding.FragmentSettingsUserPickerBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import kotlin.math.roundToInt

abstract class UserInfoSelectorFragment : BaseFragment<UserInfoSelectorView, UserInfoSelectorPresenter>(), BackListener, UserInfoSelectorView
{
    companion object
    {
        // Tenths per unit: the decimal picker holds a single digit, so the value is scaled by 10
        // when split and divided by 10 when joined.
        private const val decimalFractionFactor = 10f
    }

    // region Binding

    private var _binding: FragmentSettingsUserPickerBinding? = null
    // Throws if read before onCreateView or after releaseBinding, because the backing field is
    // null then.
    protected val binding
        get() = _binding!!

    // endregion

    // region Properties

    @Inject
    lateinit var viewModel: UserInfoSelectorViewModel

    protected abstract val decimalsEnabled: Boolean
    private val bottomBarDelegate = BottomBarDelegate()
    // Read from resources on first use, so it must not be read before the fragment is attached.
    private val defaultDecimalMin by lazy { resources.getInteger(R.integer.picker_decimal_min) }
    private val defaultDecimalMax by lazy { resources.getInteger(R.integer.picker_decimal_max) }

    // endregion

    // region Overrides

    override val scopeModules: List<UserInfoSelectorModule> get() = listOf(UserInfoSelectorModule(viewModelOf(UserInfoSelectorViewModel::class.java)))

    override fun provideViewModel(): UserInfoSelectorViewModel = viewModel

    override fun releaseBinding()
    {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        _binding = FragmentSettingsUserPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun showCurrentValue(current: Float, min: Int, max: Int)
    {
        binding.apply {
            pickerInteger.updateRange(min, max, false)
            val integerPart = current.toInt()
            pickerInteger.value = integerPart
            if (decimalsEnabled)
            {
                pickerDecimal.updateRange(defaultDecimalMin, defaultDecimalMax, false)
                // Rounding to tenths first lets a carry reach the integer picker: 72.46 gives 725,
                // shown as 72 and 5, while 72.96 gives 730, shown as 73 and 0.
                val tenths = (current * decimalFractionFactor).roundToInt()
                pickerInteger.value = tenths / 10
                pickerDecimal.value = tenths % 10
            }
        }
    }

    override fun showError(message: String)
    {
        showToast(message)
    }

    override fun onBackPressed(): Boolean
    {
        // Assigning valuePicked triggers the presenter's save, so 72 and 5 are saved as 72.5. The
        // screen is left only after that save completes, through the presenter's next.
        presenter.valuePicked = binding.pickerInteger.value + binding.pickerDecimal.value / decimalFractionFactor
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Hides the decimal picker and its dot when the subclass disables decimals.
        binding.pickerDecimal.changeVisibility(decimalsEnabled)
        binding.pickerDecimalDot.changeVisibility(decimalsEnabled)
    }

    // endregion
}
