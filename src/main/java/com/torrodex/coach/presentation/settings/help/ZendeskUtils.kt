/*
 * Sets the support SDK identity from the app user and builds intents for the Zendesk new-request
 * and request-list screens. Both intent builders share getRequestConfigBuilder, which fixes the
 * request subject and tags and attaches custom fields describing the app, device and OS.
 * getDeviceName and capitalizeDeviceName produce the device field. A failure while collecting
 * those fields is logged rather than thrown, so callers still get an intent.
 */
package com.torrodex.coach.presentation.settings.help

import android.content.Context
import android.content.Intent
import android.os.Build
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.presentation.lazyLogger
import java.util.Locale
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CustomField
import zendesk.support.request.RequestActivity
import zendesk.support.request.RequestUiConfig
import zendesk.support.requestlist.RequestListActivity

class ZendeskUtils {

    companion object {
        private val log by lazyLogger("ZendeskUtils")
        private var REQUEST_SUBJECT = "Decathlon Coach Android - Feedback"
        private val REQUEST_TAGS = listOf("android", "decathloncoach", "mobile")

        private val PRODUCT_BRAND_ID = 21627761L
        private val PRODUCT_NAME_ID = 37015649L

        private val APP_VERSION_ID = 31013849L

        private val DEVICE_BRAND_ID = 31013829L
        private val DEVICE_MODEL_ID = 31143525L
        private val OS_VERSION_ID = 25996645L

        private val APP_PACKAGE_ID = 35851769L

        private val PRODUCT_BRAND_VALUE = "decathlon_coach"
        private val PRODUCT_NAME_VALUE = "application_android"

        /**
         * A null user still sets an anonymous identity, just without name or email; otherwise the
         * name is first and last name joined by one space, so "A" and "B" give "A B".
         */
        fun setZendeskUser(user: DCUser?) {
            val identityBuilder = AnonymousIdentity.Builder()
            user?.let {
                val name = "%s %s".format(it.firstName, it.lastName)
                identityBuilder.withNameIdentifier(name)
                identityBuilder.withEmailIdentifier(it.email)
            }

            Zendesk.INSTANCE.setIdentity(identityBuilder.build())
        }

        /**
         * Intent for the new-request screen, configured by getRequestConfigBuilder.
         */
        fun getRequestActivity(context: Context): Intent {
            return getRequestConfigBuilder(context).intent(context)
        }

        /**
         * Returns an Intent for the request list screen and hands it the same request config that
         * getRequestActivity uses.
         */
        fun getRequestListActivityBuilder(context: Context): Intent {
            return RequestListActivity.builder().intent(context, getRequestConfigBuilder(context).config())
        }

        private fun getRequestConfigBuilder(context: Context): RequestUiConfig.Builder {
            val config = RequestActivity.builder()
                    .withRequestSubject(REQUEST_SUBJECT)
                    .withTags(REQUEST_TAGS)

            // The field list is built before withCustomFields is called, so if any value lookup
            // throws, the error is logged and the builder is returned with only the subject and
            // tags.
            try {
                config.withCustomFields(listOf(
                        CustomField(PRODUCT_BRAND_ID, PRODUCT_BRAND_VALUE),
                        CustomField(PRODUCT_NAME_ID, PRODUCT_NAME_VALUE),
                        CustomField(APP_VERSION_ID, DCZendesk.config.version.name),
                        CustomField(DEVICE_BRAND_ID, getDeviceName()),
                        CustomField(DEVICE_MODEL_ID, Build.MODEL),
                        CustomField(OS_VERSION_ID, String.format(
                            Locale.US,
                            "Android %s, Version %s",
                            Build.VERSION.RELEASE,
                            Build.VERSION.SDK_INT)
                        ),
                        CustomField(APP_PACKAGE_ID, context.applicationContext.packageName)))

            } catch (e: Exception) {
                log.error("Failed to initialize zendesk custom fields", e)
            }

            return config
        }

        /**
         * If the model already starts with the manufacturer (case-sensitive), only the capitalized
         * model is used, so "acme" and "acme x1" give "Acme x1"; otherwise "acme" and "X1" give
         * "Acme X1", with only the manufacturer part capitalized.
         */
        private fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return if (model.startsWith(manufacturer)) {
                capitalizeDeviceName(model)
            } else capitalizeDeviceName(manufacturer) + " " + model

        }

        /**
         * A null or empty string gives an empty string; only the first character is uppercased and
         * the rest is left as is, so "acme" becomes "Acme" and "ACME" is returned unchanged.
         */
        private fun capitalizeDeviceName(s: String?): String {
            if (s == null || s.isEmpty()) {
                return ""
            }
            val first = s[0]
            return if (Character.isUpperCase(first)) {
                s
            } else {
                Character.toUpperCase(first).toString() + s.substring(1)
            }
        }
    }
}
