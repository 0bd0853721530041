/*
 * Wraps the Zendesk support SDK. init routes SDK logging into the app logger and initialises
 * Zendesk and then Support. setIdentity installs an anonymous identity that may carry a name and
 * email. The intent builders open request screens preset with a fixed subject, tags and app and
 * device custom fields. config must be assigned before a request builder runs and secrets before
 * init, otherwise reading them throws UninitializedPropertyAccessException.
 */
package com.torrodex.coach.articles.zendesk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.zendesktext.ZendeskLogger
import com.torrodex.coach.core.Secrets
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CustomField
import zendesk.support.Support
import zendesk.support.request.RequestActivity
import zendesk.support.request.RequestConfiguration
import zendesk.support.requestlist.RequestListActivity

@SuppressLint("StaticFieldLeak")
internal object ZendeskHelper {

    private val logger by lazyLogger("DCZendesk")
    lateinit var config: BuildConfiguration
    lateinit var secrets: Secrets

    /**
     * A nested object, so the tag list is created only on first access.
     */
    private object TagsHolder {
        val tags = listOf("android", "trainingapp", "mobile")
    }

    /**
     * The list screen receives the same request configuration that is built for a new request.
     */
    fun createRequestListIntent(context: Context, userId: String?): Intent {
        return RequestListActivity.builder().intent(context, createRequestBuilder(userId).config())
    }

    fun createRequestIntent(context: Context, userId: String?): Intent {
        return createRequestBuilder(userId).intent(context)
    }

    /**
     * listOfNotNull drops the fields that createCustomField rejected, so a null userId omits only
     * that field instead of failing the whole builder.
     */
    private fun createRequestBuilder(userId: String?): RequestConfiguration.Builder {
        return RequestActivity.builder().withRequestSubject("Android - Ticket")
            .withTags(TagsHolder.tags).withCustomFields(
                listOfNotNull(
                    createCustomField { 360000745978 to userId },
                    createCustomField { 360000211957 to "Training App" },
                    createCustomField { 360000764377 to config.version.name },
                    createCustomField { 360000207097 to "Android" },
                    createCustomField { 360000740718 to config.device.model },
                    createCustomField { 360000741038 to config.device.manufacturer },
                    createCustomField { 360000740678 to config.device.osVersion },
                )
            )
    }

    // A failing or null-valued field is logged and skipped
    private fun createCustomField(field: () -> Pair<Long, Any?>): CustomField? {
        // Any exception from the lambda, such as reading a config not yet assigned, falls back to
        // a null pair, so id is null too and the error log prints null.
        val (id, value) = runCatching(field).getOrNull() ?: (null to null)
        if (id != null && value != null) {
            logger.debug("Add custom field {}: {}", id, value)
            return CustomField(id, value)
        }
        logger.error("Can't add custom field {}", id)
        return null
    }

    /**
     * A null profile still sets an identity, just without name or email; the name is first and
     * last name joined by one space.
     */
    fun setIdentity(userProfile: DCUser?) {
        Zendesk.INSTANCE.setIdentity(
            AnonymousIdentity.Builder().apply {
                userProfile?.also {
                    withNameIdentifier("${it.firstName} ${it.lastName}")
                    withEmailIdentifier(it.email)
                }
            }.build()
        )
    }

    fun init(context: Context) {
        ZendeskLogger.setLoggable(false)
        ZendeskLogger.setHandler(::logMessage)
        Zendesk.INSTANCE?.init(
            context.applicationContext, "https://helpdesk.example",
            secrets.zendeskAppId, secrets.zendeskClientId
        )
        // Support is initialised with the Zendesk instance, so this call must follow the Zendesk
        // init call.
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    private fun logMessage(level: ZendeskLogger.LogLevel?, message: String?, s: String?, e: Throwable?) {
        // A null level is treated as VERBOSE; message and s fill the two placeholders and e is
        // passed last.
        when (level ?: ZendeskLogger.LogLevel.VERBOSE) {
            ZendeskLogger.LogLevel.VERBOSE -> logger.trace("{}: {}", message, s, e)
            ZendeskLogger.LogLevel.DEBUG   -> logger.debug("{}: {}", message, s, e)
            ZendeskLogger.LogLevel.INFO    -> logger.info("{}: {}", message, s, e)
            ZendeskLogger.LogLevel.ERROR   -> logger.error("{}: {}", message, s, e)
            ZendeskLogger.LogLevel.WARN    -> logger.warn("{}: {}", message, s, e)
        }
    }
}
