/*
 * The abstract base for the manual-session input rows. It inflates a shared label, edit field,
 * error text and info icon layout, and its properties drive those views. Subclasses set optional,
 * labelText and emptyErrorText from XML in their own init blocks. Setting errorText shows or hides
 * the error and swaps the field background, and clearError resets both. The listener properties
 * store what they are given, so the getters return the last value set.
 */
package com.torrodex.coach.presentation.main.manualSession.details.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrodex.coach.articles.bindings.SportDataInputBinding
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.geonaute.geonaute.R

abstract class SportDataWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : ConstraintLayout(context, attrs) {

    var optional = false
        set(value) {
            field = value
            updateLabel()
        }

    var labelText: String = ""
        set(value) {
            field = value
            updateLabel()
        }

    var emptyErrorText: String = ""
    /**
     * Runs during superclass construction, before subclass init blocks. The view has no parent
     * yet, so rootView is this widget and the layout goes into it.
     */
    protected val binding = SportDataInputBinding.inflate(LayoutInflater.from(context), rootView as ViewGroup)

    private var editorActionListener: TextView.OnEditorActionListener? = null
    private var infoClickListener: ((View) -> Unit)? = null

    private fun updateLabel() {
        // Required fields get an asterisk: labelText "Weight" with optional false gives "Weight
        // *". Both setters call this, so their order does not matter.
        binding.labelText.text = if (optional) labelText else "$labelText *"
    }

    fun clearError() {
        errorText = ""
    }

    fun requestInputFocus() = binding.editText.requestFocus()

    // Strips leading and trailing characters up to and including the space character
    fun getText() = binding.editText.text.toString().trim { it <= ' ' }

    var errorText: CharSequence
        get() = binding.errorText.text
        set(value) {
            binding.errorText.text = value

            // An empty value, as clearError sets, hides the message and restores the normal
            // background. Any other text shows it with the red background.
            if (value.isEmpty()) {
                binding.errorText.visibility = View.GONE
                binding.editText.setBackgroundResource(R.drawable.bg_edit_field)
            } else {
                binding.errorText.visibility = View.VISIBLE
                binding.editText.setBackgroundResource(R.drawable.bg_edit_field_red)
            }
        }

    var imeOptions: Int
        get() = binding.editText.imeOptions
        set(value) {
            binding.editText.imeOptions = value
        }

    var onInfoClickListener: ((View) -> Unit)?
        get() = infoClickListener
        set(value) {
            with(binding.infoIcon) {
                // Passing null removes the click handler and hides the icon.
                setOnClickListener(value?.let { listener -> View.OnClickListener { onClickView -> listener(onClickView) } })
                setVisibleOrGone(value != null)
            }

            infoClickListener = value
        }

    fun setText(value: String) {
        binding.editText.setText(value)
        // Moves the cursor to the end: "12" leaves the selection at 2.
        binding.editText.setSelection(value.length)
    }

    var onEditorActionListener: TextView.OnEditorActionListener?
        get() = editorActionListener
        set(value) {
            editorActionListener = value
            binding.editText.setOnEditorActionListener(value)
        }
}
