/*
 * Receives the logout redirect intent. It binds the login manager's authorization context to this
 * activity, passes the intent to processLogoutResponse and finishes immediately. The context is
 * released in onStop.
 */
package com.torrodex.decathlonlogin

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

internal class ProcessLogoutActivity : AppCompatActivity() {

    private lateinit var dktLoginManager: DktLoginManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dktLoginManager = DktLoginManager.getInstance(this)

        dktLoginManager.initAuthorizationContext(this)
        dktLoginManager.processLogoutResponse(intent)
        finish()
    }

    override fun onStop() {
        super.onStop()

        dktLoginManager.releaseAuthorizationContext()
    }
}
