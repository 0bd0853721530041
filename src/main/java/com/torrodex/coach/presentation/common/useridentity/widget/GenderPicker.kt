/*
 * A radio-group widget that lets the user pick a gender, reports each pick through
 * genderChangedListener, and can show an error text and an info button. Every check change first
 * clears the error, so an error set by the caller lasts only until the selection changes. The
 * gender property reads and writes the checked radio button directly, so setting it in code also
 * goes through the same change callback.
 */
package com.torrodex.coach.presentation.common.useridentity.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrodex.coach.articles.bindings.GenderPickerBinding
import androidx.core.view.isVisible
import com.torrodex.coach.domain.entities.user.UserGender
import com.geonaute.geonaute.R

class GenderPicker(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    var genderChangedListener: ((UserGender) -> Unit)? = null

    private val binding: GenderPickerBinding =
        GenderPickerBinding.inflate(LayoutInflater.from(context), rootView as ViewGroup)

    init {
        binding.picker.setOnCheckedChangeListener { _, checked ->
            clearErrorText()
            // clearCheck reports View.NO_ID, which clears the error but sends nothing to the
            // listener.
            if (checked == View.NO_ID) return@setOnCheckedChangeListener
            genderChangedListener?.invoke(
                if (checked == R.id.maleButton)
                    UserGender.MALE
                else
                    UserGender.FEMALE
            )
        }
    }

    var errorText: CharSequence
        get() = binding.error.text
        set(value) {
            binding.error.apply {
                text = value
                // An empty text hides the error view, so clearErrorText also collapses it.
                isVisible = value.isNotEmpty()
            }
        }

    private fun clearErrorText() {
        errorText = ""
    }

    var gender: UserGender?
        get() = when (binding.picker.checkedRadioButtonId) {
            R.id.femaleButton -> UserGender.FEMALE
            R.id.maleButton -> UserGender.MALE
            else -> null
        }
        set(value) {
            binding.apply {
                when (value) {
                    UserGender.MALE -> maleButton.isChecked = true
                    UserGender.FEMALE -> femaleButton.isChecked = true
                    else -> picker.clearCheck()
                }
            }
        }

    var onInfoClickListener: ((View) -> Unit)? = null
        set(value) {
            binding.info.apply {
                // A null listener removes the click handler and hides the info button.
                setOnClickListener(value?.let { listener -> View.OnClickListener { view -> listener.invoke(view) } })
                isVisible = value != null
            }
            field = value
        }
}
