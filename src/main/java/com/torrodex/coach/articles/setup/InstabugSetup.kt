/*
 * Sets up Instabug from the application context and token, then applies the stored hack mode.
 * createInitObservable chains both steps into one Completable, and applyHackMode can also be
 * called directly to switch modes later.
 */
package com.torrodex.coach.articles.setup

import android.content.Context
import com.instabug.library.Instabug
import com.torrodex.coach.domain.interactors.HackModeInteractor
import com.torrodex.coach.articles.extensions.resolveColor
import io.reactivex.Completable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.core.Secrets
import com.torrodex.coach.presentation.DCApplication
import com.geonaute.geonaute.R
import java.util.concurrent.TimeUnit

class InstabugSetup(
    private val context: Context,
    private val hackModeInteractor: HackModeInteractor,
    private val schedulers: SchedulersWrapper,
    private val secrets: Secrets
) {

    private fun buildInstabug() {
        // The context must be a DCApplication instance; any other Context fails this cast with a
        // ClassCastException.
        val application = context as DCApplication
        val instabugToken = secrets.instabugToken
        Instabug.Builder(application, instabugToken)
            .n(
                com.torrodex.coach.articles.lv0.a.SCREENSHOT,
                com.torrodex.coach.articles.lv0.a.FLOATING_BUTTON
            )
            .j(com.torrodex.coach.articles.bs0.a.DISABLED)
    }

    fun createInitObservable(): Completable {
        // fromAction defers the builder until subscription, and subscribeOn moves that work onto
        // the io scheduler. The hack mode step reads its flag only when it runs, not when the
        // Completable is created.
        return Completable.fromAction { buildInstabug() }
            .p(5_000, TimeUnit.MILLISECONDS)
            .d(Completable.fromAction { applyHackMode(hackModeInteractor.isHackModeOn()) })
            .subscribeOn(schedulers.io)
    }

    /**
     * May be called again to switch modes. Only the enabled branch passes the resolved
     * green_floating_button colour to Instabug.u.
     */
    fun applyHackMode(enabled: Boolean) {
        if (enabled) {
            Instabug.g()
            Instabug.u(context.resolveColor(R.color.green_floating_button))
        } else {
            Instabug.f()
        }
    }
}
