/*
 * Opens the identity-completion page in a Custom Tab and reports the result to the login manager
 * once the user returns. The first onResume launches the tab. The next onResume comes after the
 * tab closes or after a redirect arrives through onNewIntent, and it passes the current intent to
 * processIdentityCompletionResponse and finishes. A failed launch is reported the same way,
 * together with the exception.
 */
package com.torrodex.decathlonlogin

import android.content.Intent
import android.util.TypedValue
import com.torrodex.decathlonlogin.R

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

internal class ProcessIdentityCompletionActivity : AppCompatActivity() {

    /**
     * Set only after a successful launch, so a later resume is treated as the user's return.
     */
    private var completeStarted = false

    override fun onResume() {
        super.onResume()

        if (!completeStarted) {
            try {
                val intent = CustomTabsIntent.Builder()
                        .setShowTitle(true)
                        .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder()
                                .setToolbarColor(getThemeAttribute(R.attr.colorPrimary))
                                .build())
                        .build()
                // When BrowserProvider supplies a browser, the tab is pinned to its package;
                // otherwise the system picks one.
                BrowserProvider.getInstance(this).browser?.let {
                    intent.intent.setPackage(it.packageName)
                }

                intent.launchUrl(this, DktLoginManager.getInstance(this).getCompletionUri())
                completeStarted = true
            } catch (exception: Exception) {
                finishProcessIdentityCompletion(exception)
            }
        } else {
            finishProcessIdentityCompletion()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replacing the stored intent makes finishProcessIdentityCompletion read the returning
        // redirect rather than the launch intent.
        setIntent(intent)
    }

    private fun finishProcessIdentityCompletion(exception: Exception? = null) {
        DktLoginManager.getInstance(this).processIdentityCompletionResponse(intent, exception)
        finish()
    }

    private fun getThemeAttribute(attrId: Int): Int {
        val value = TypedValue()

        // Passing true resolves references, so data holds the final color value.
        theme.resolveAttribute(attrId, value, true)

        return value.data
    }
}
