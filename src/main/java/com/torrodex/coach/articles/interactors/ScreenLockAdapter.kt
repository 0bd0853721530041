/*
 * Implements ScreenLockGateway by delegating both calls to SyncSettings: the lock flag is written
 * with setAutoSync and read back through observeScreenLock.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.contract.SyncSettings
import com.torrodex.coach.articles.contracts.ScreenLockGateway
import io.reactivex.Flowable

class ScreenLockAdapter(private val saver: SyncSettings) : ScreenLockGateway {
    override fun setScreenLock(locked: Boolean) = saver.setAutoSync(locked)

    override fun observeScreenLock(): Flowable<Boolean> = saver.observeScreenLock()

}
