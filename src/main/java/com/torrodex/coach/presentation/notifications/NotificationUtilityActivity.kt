package com.torrodex.coach.presentation.notifications

import android.content.Intent
import android.os.Bundle
import com.torrodex.coach.articles.collapsing.ToastTextDelegate
import com.torrodex.coach.articles.deeplink.DeeplinkException
import com.torrodex.coach.articles.deeplink.DeeplinkNavigator2
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NotificationUtilityActivity : Hilt_NotificationUtilityActivity() {

    @Inject
    lateinit var handler: DeeplinkNavigator2

    private val logger by lazyLogger(debugName())

    private fun showToast(toast: String) {
        this.toast = toast
    }

    private var toast by ToastTextDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        logger.warn("created")

        try {
            handler.handleIntent(this, intent)
            // Data is cleared only after the handler returns normally, so later reads of this
            // intent find no deep link; on DeeplinkException it stays in place.
            intent.data = null
        } catch (e: DeeplinkException) {
            // A null message still yields text, e.g. "DeeplinkException: null".
            showToast(DeeplinkException::class.simpleName + ": " + e.message)
        }

        // The activity finishes whether or not handling succeeded, because it sets no content view
        // of its own.
        this.finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        logger.warn("onNewIntent")

        try {
            // This handles the new intent passed in; getIntent() is not replaced, since setIntent
            // is never called.
            this.handler.handleIntent(this, intent)
            intent.data = null
        } catch (e: DeeplinkException) {
            this.showToast(DeeplinkException::class.simpleName + ": " + e.message)
        }

        this.finish()
    }
}
