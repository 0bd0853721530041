/*
 * Receives the authorization redirect intent. It binds the login manager's authorization context
 * to this activity, hands the intent to processAuthorizeResponse and finishes at once. The context
 * is released again in onStop.
 */
package com.torrodex.decathlonlogin

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

internal class ProcessAuthorizeActivity : AppCompatActivity() {

    private lateinit var dktLoginManager: DktLoginManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dktLoginManager = DktLoginManager.getInstance(this)

        dktLoginManager.initAuthorizationContext(this)
        dktLoginManager.processAuthorizeResponse(intent)
        finish()
    }

    override fun onStop() {
        super.onStop()

        dktLoginManager.releaseAuthorizationContext()
    }
}
