/*
 * Exposes configuration strings through native functions, read from a library that is loaded each
 * time an instance is created.
 */
package com.torrodex.coach.core

import android.util.Log

class Secrets {

    companion object {}

    /**
     * A failed load is only logged, so construction still succeeds. The failure surfaces later,
     * when any external function below is called and the JVM throws UnsatisfiedLinkError.
     */
    init {
        try {
            System.loadLibrary("secrets")
        } catch (ule: UnsatisfiedLinkError) {
            Log.e("Secrets", "impossible to load library: \"secrets\"", ule)
        }
    }

    /**
     * Each accessor is implemented natively and returns a String; none has a Kotlin body.
     */
    external fun getZendeskClientId(): String
    external fun getZendeskAppId(): String
    external fun getInstabugToken(): String
    external fun getPreprodAiaBffApiKey(): String
    external fun getProdMemberAiaBffApiKey(): String
    external fun getAdjustAPIKey(): String
    external fun getPreprodCoachingKey(): String
    external fun getPreprodCoachingSecret(): String
    external fun getProdCoachingKey(): String
    external fun getProdCoachingSecret(): String
    external fun getMailchimpKey(): String
    external fun getPreprodJAWGMapsKey(): String
    external fun getProdJAWGMapsKey(): String
    external fun getPreprodSportsTrackingDataKey(): String
    external fun getProdSportsTrackingDataKey(): String
    external fun getMandrillAPIKey(): String
    external fun getPreprodBatchKey(): String
    external fun getProdBatchKey(): String
    external fun getPreprodAuthClientId(): String
    external fun getProdAuthClientId(): String
}
