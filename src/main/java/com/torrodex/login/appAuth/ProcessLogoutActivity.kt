/*
 * Activity with no UI that passes the intent it was started with to the login manager's
 * logout-response handling, then finishes right away.
 */
package com.torrodex.login.appAuth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torrodex.coach.articles.login.DktLoginManager
import com.torrodex.coach.articles.koin.a

class ProcessLogoutActivity: AppCompatActivity() {

    private val logoutService: DktLoginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a(this).e(DktLoginManager::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logoutService.processLogoutResponse(intent)
        finish()
    }

    companion object
}
