/*
 * A Compose-backed view that wraps InputActionButton so classic view code can drive it through
 * plain properties. The click handler, enabled flag and text live in Compose state, so assigning
 * them from outside recomposes Content with the new values.
 */
package com.torrodex.coach.presentation.common.view.multilineinput

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.torrodex.coach.articles.components.InputActionButton
import com.torrodex.coach.articles.setup.AppTheme

class WidgetMultilineButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Until the host sets them, the button has a no-op click, is disabled and shows empty text.
     */
    private var onClickState: () -> Unit by mutableStateOf<() -> Unit>(EmptyClickAction)
    private var buttonEnabledState by mutableStateOf(false)
    private var textState by mutableStateOf("")


    var onClick: () -> Unit
        get() = onClickState
        set(value) { onClickState = value }

    var text: String
        get() = textState
        set(value) { textState = value }

    @Composable
    override fun Content() {
        AppTheme {
            // Reading the state-backed properties here subscribes this block to them, so each
            // later change re-runs it.
            InputActionButton(text, onClick = onClick, buttonEnabled = isButtonEnabled())
        }
    }

    fun isButtonEnabled() = buttonEnabledState

    fun setButtonEnabled(value: Boolean) {
        buttonEnabledState = value
    }

    private object EmptyClickAction : (() -> Unit) {
        override fun invoke() {}
    }
}
