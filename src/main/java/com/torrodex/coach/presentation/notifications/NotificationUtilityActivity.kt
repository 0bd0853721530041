/*
 * Hands the intent that starts or reaches this activity to the DeeplinkRouter handler. On success
 * it clears that intent's data; on DeeplinkException it shows a toast. Either way the activity
 * then finishes without showing a layout. onCreate and onNewIntent follow the same steps, each on
 * its own intent.
 */
package com.torrodex.coach.presentation.notifications

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torrodex.coach.articles.collapsing.ToastTextDelegate
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.presentation.manager.navigation.DeeplinkRouter
import com.torrodex.coach.presentation.manager.navigation.navigator.DeeplinkException

class NotificationUtilityActivity : AppCompatActivity() {

    private val handler by DeeplinkRouter.inject()

    private val logger by lazyLogger(debugName())

    private fun showToast(toast: String) {
        this.toast = toast
    }

    private var toast by ToastTextDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        logger.warn("created")

        try {
            handler.handle(this, intent)
            // Runs only when handle returns normally; a DeeplinkException skips it and leaves the
            // data set.
            intent.data = null
        } catch (e: DeeplinkException) {
            // The text reads "DeeplinkException: " followed by the message; a null message is
            // appended as "null".
            showToast(DeeplinkException::class.simpleName + ": " + e.message)
        }

        // Reached after both branches; any exception other than DeeplinkException escapes before
        // the finish call.
        this.finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        logger.warn("onNewIntent")

        try {
            // Uses the parameter, because onNewIntent does not replace the activity's own intent
            // unless setIntent is called.
            this.handler.handle(this, intent)
            intent.data = null
        } catch (e: DeeplinkException) {
            this.showToast(DeeplinkException::class.simpleName + ": " + e.message)
        }

        this.finish()
    }
}
