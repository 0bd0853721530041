/*
 * Builds share content for a finished activity. The share URL comes from the build's server
 * flavor, the app language code and a share token. createSessionShareData pairs that URL with a
 * short social message built from distance or else duration. buildCoachingShareText puts the same
 * URL into longer copy-link text, which also carries the program title and the formatted duration.
 * The distance decides the outdoor or indoor wording.
 */
package com.torrodex.coach.articles.sharing

import android.content.Context
import android.net.Uri
import android.text.Spannable
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.coaching3.CoachingData
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import com.torrodex.coach.articles.time.TwoLevelFormatter
import com.torrodex.coach.presentation.common.MetricFormatter
import com.torrodex.coach.presentation.common.share.model.SessionShareData
import com.geonaute.geonaute.R

class SessionShareUrlBuilder(
    private val context: Context,
    private val configuration: BuildConfiguration,
    private val sportApi: Formatter,
    private val appLanguageInteractor: LanguageSettings,
) {
    /**
     * A two-level time formatter with the default threshold. Only the duration-based social
     * message uses it.
     */
    private val shareOptions =
        TwoLevelFormatter(threshold = TimeFormatterThreshold.factory.createDefaultThreshold())

    /**
     * Picks one of four string resources. A present distance selects the outdoor wording and a
     * present program name selects the variant with the program. The argument order differs
     * between resources, so each call must match its resource's placeholders.
     */
    private fun buildCopyLinkText(
        shareUrl: Uri,
        programName: String?,
        sportName: String,
        distance: String?,
        duration: Spannable,
    ): String = if (distance != null) {
        if (programName != null) {
            TextFormatterImpl.getText(R.string.Sum_Up_Menu_Share_Copy_Link_Content_Outdoor_with_program, programName, duration, distance, sportName, shareUrl)
        } else {
            TextFormatterImpl.getText(R.string.Sum_Up_Menu_Share_Copy_Link_Content_Outdoor, duration, distance, sportName, shareUrl)
        }
    } else {
        if (programName != null) {
            TextFormatterImpl.getText(R.string.Sum_Up_Menu_Share_Copy_Link_Content_Indoor_with_program, programName, duration, sportName, shareUrl)
        } else {
            TextFormatterImpl.getText(R.string.Sum_Up_Menu_Share_Copy_Link_Content_Indoor, duration, sportName, shareUrl)
        }
    }.toString()

    /**
     * Below 1000 m the value is truncated to whole meters, so 999.9 gives "999". From 1000 m it
     * shows kilometers with one decimal, so 12345 gives "12.3". The format uses the default
     * locale, so the decimal separator may vary.
     */
    private fun formatDistance(distanceInMeters: Double): String =
        if (distanceInMeters < 1000) {
            String.format("%d %s", distanceInMeters.toInt(), context.getString(R.string.Common_Unit_meters_full))
        } else {
            String.format("%.1f %s", distanceInMeters / 1000.0, context.getString(R.string.Common_Unit_kilometers_full))
        }

    /**
     * Distance wins when present. Duration is used only when distance is missing, and the message
     * is empty if neither exists. Seconds become milliseconds for DCMeasure, so 90 s becomes
     * 90000.
     */
    private fun buildShareMessage(activity: DCActivity, shareUrl: Uri) =
        activity.summary.getValue(Metric.DISTANCE)?.let { distanceInMeters ->
            val stringResId = R.string.Social_Sharing_Content_distance
            context.getString(stringResId).format(
                sportApi.getLabel(activity.sportId),
                formatDistance(distanceInMeters.toDouble()),
                shareUrl,
            )
        } ?: activity.summary.getValue(Metric.DURATION)?.let { durationSec ->
            val stringResId = R.string.Social_Sharing_Content_duration
            context.getString(stringResId).format(
                sportApi.getLabel(activity.sportId),
                shareOptions.formatMeasure(
                    DCMeasure(durationSec.toInt() * 1000, 0, Metric.DURATION),
                ),
                shareUrl,
            )
        } ?: ""

    /**
     * Covers both server environments. The first placeholder takes the language code and the
     * second takes the share token.
     */
    private fun getShareUrlFormat(): String = when (configuration.flavor.server) {
        BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "https://preprod.sportapp.example/%1\$s/share/%2\$s"
        BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "https://www.sportapp.example/%1\$s/share/%2\$s"
    }

    /**
     * The token goes into the format exactly as given, with no encoding step here.
     */
    private fun buildShareUrl(shareToken: String): Uri =
        Uri.parse(getShareUrlFormat().format(appLanguageInteractor.languageCode, shareToken))

    /**
     * The URL is built first so that the message embeds the same Uri that is returned.
     */
    fun createSessionShareData(activity: DCActivity, shareToken: String): SessionShareData {
        val shareUrl = buildShareUrl(shareToken)
        val message = buildShareMessage(activity, shareUrl)
        return SessionShareData(message, shareUrl)
    }

    /**
     * A missing distance gives null and so the indoor wording. A missing duration is formatted as
     * 0.0.
     */
    fun buildCoachingShareText(activity: DCActivity, coachingData: CoachingData, shareToken: String) = buildCopyLinkText(
        buildShareUrl(shareToken),
        coachingData.programData?.title,
        sportApi.getLabel(activity.sportId),
        activity.summary.getValue(Metric.DISTANCE)?.let { formatDistance(it.toDouble()) },
        MetricFormatter.factory.formatTime(activity.summary.getValue(Metric.DURATION) ?: 0.0),
    )

    companion object
}
