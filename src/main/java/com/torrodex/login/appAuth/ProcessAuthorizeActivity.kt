/*
 * Activity with no UI that passes its launching intent to the login manager's authorize-response
 * handling and then closes itself.
 */
package com.torrodex.login.appAuth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torrodex.coach.articles.login.DktLoginManager
import com.torrodex.coach.articles.koin.a

class ProcessAuthorizeActivity : AppCompatActivity() {

    /**
     * The manager is resolved lazily, on first use in onCreate.
     */
    private val authService: DktLoginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a(this).e(DktLoginManager::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authService.processAuthorizeResponse2(intent)
        finish()
    }
}
