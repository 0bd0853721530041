/*
 * Links a boolean toggle to AiaSdk consent: true maps to GRANTED and false to NOT_GRANTED. Each
 * call is forwarded at once, and this class keeps no state.
 */
package com.torrodex.coach.articles.consent

import com.torrodex.coach.articles.privacy.ConsentState
import com.torrodex.coach.articles.contract.BooleanCallback
import com.torrodex.coach.articles.aia.AiaSdk

class AiaConsentListener(private val aiaSdk: AiaSdk) : BooleanCallback{

    override fun setEnabled(enabled : Boolean){
        aiaSdk.setConsent(if (enabled) {
            ConsentState.GRANTED
        } else {
            ConsentState.NOT_GRANTED
        })
    }
}
