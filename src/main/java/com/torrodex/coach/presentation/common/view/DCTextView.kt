/*
 * Text view that pads its text with a leading and/or trailing space. A text watcher added in init
 * passes each non-blank change through addSpaces and sets the padded copy back. The two flags come
 * from XML attributes, and changing either one re-sets the current text so the watcher applies the
 * new padding.
 */
package com.torrodex.coach.presentation.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torrodex.coach.articles.listeners.CallbackTextWatcher
import com.torrodex.coach.presentation.R.styleable as AttributeIds
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

open class DCTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val STRING_SPACE = " "
    }

    var prependSpace: Boolean by
    PrependSpaceObserver(false, view = this)

    var appendSpace: Boolean by
    AppendSpaceObserver(true, view = this)

    /**
     * Example: "Hi" with both flags on becomes " Hi "; with only appendSpace, "Hi " is already
     * padded and comes back as the same instance.
     */
    private fun addSpaces(text: CharSequence): CharSequence {
        var decorated = text

        if (prependSpace && !text.startsWith(' ')) {
            decorated = TextUtils.concat(STRING_SPACE, decorated)
        }
        if (appendSpace && !decorated.endsWith(' ')) {
            decorated = TextUtils.concat(decorated, STRING_SPACE)
        }

        return decorated
    }

    private fun refreshText() {
        setText(text)
    }

    init {
        addTextChangedListener(CallbackTextWatcher(on = { newValue ->
            if (newValue.isNotBlank()) {
                val overriddenValue = addSpaces(newValue)
                // Identity check: addSpaces returns the same object when nothing was added, so the
                // re-entrant watcher call made after setText finds the text already padded and the
                // loop stops.
                if(newValue !== overriddenValue) {
                    setText(overriddenValue)
                }
            }
        }))

        // Attributes are read by raw index, so index 1 and index 0 must match the declared order
        // of the DCTextView styleable.
        val array = context.obtainStyledAttributes(attrs, AttributeIds.DCTextView, 0, 0)
        try {
            prependSpace = array.getBoolean(1, false)
            appendSpace = array.getBoolean(0, true)
        } finally {
            array.recycle()
        }
        // Re-sets the text once the flags are known, so text set before the watcher existed also
        // gets padded.
        refreshText()
    }

    private class PrependSpaceObserver(initialValue: Boolean, val view: DCTextView) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // Only a real change re-sets the text.
            if (oldValue != newValue) {
                view.refreshText()
            }
        }
    }

    private class AppendSpaceObserver(initialValue: Boolean, val view: DCTextView) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                view.refreshText()
            }
        }
    }
}
