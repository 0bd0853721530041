/*
 * A button that runs the welcome screens' log-in action only while log-in is enabled.
 * isLoginEnabled is the view's own enabled state, so it follows setEnabled as well.
 */
package com.torrodex.coach.presentation.authorization.welcome.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.torrodex.coach.presentation.R

/**
 * The welcome screens' log-in button: runs the given action on click while log-in is enabled.
 */
class WelcomeLoginButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    var isLoginEnabled: Boolean
        get() = isEnabled
        set(value) {
            isEnabled = value
        }

    init {
        // Text set in XML is kept; the resource title is used only when none was given.
        if (text.isNullOrEmpty()) setText(R.string.Onboarding_Welcome_OneID_Login_Button_Title)
    }

    fun setOnLoginClicked(action: () -> Unit) {
        // The flag is checked at each click; a later call replaces the listener and the earlier
        // action with it.
        setOnClickListener { if (isLoginEnabled) action() }
    }
}
