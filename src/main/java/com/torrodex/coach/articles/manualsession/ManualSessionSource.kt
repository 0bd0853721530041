package com.torrodex.coach.articles.manualsession

import com.torrodex.coach.articles.manualsession4.ManualSession
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i

/**
 * Both write and read side of the manual session state; the presenter only publishes.
 */
interface ManualSessionSource {
    fun getCurrentSession(): b0<ManualSession>
    fun publish(newState: ManualSession)
    fun observeManualSession(): i<ManualSession>
}
