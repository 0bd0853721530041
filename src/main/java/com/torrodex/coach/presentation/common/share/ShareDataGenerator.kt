/*
 * Turns a recorded activity and its share token into the texts that the sharing screens send or
 * copy. Each session method first builds the public link from the endpoint, the current app
 * language code and the token. It then reads distance and duration from the activity's summary
 * through the two private formatters and fills them, with the sport name from the sport gateway,
 * into localized templates. The program end messages need only a program name. Nothing is kept
 * between calls except the duration formatter.
 */
package com.torrodex.coach.presentation.common.share

import android.content.Context
import android.net.Uri
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.sumup.SumUpCoachingData
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.formatters.TimeFormatter
import com.torrodex.coach.presentation.common.share.model.SessionShareData
import java.util.concurrent.TimeUnit

/**
 * The texts that go with a shared session or program: the session's public link (built from its
 * share token and the app language) with a message about it, the copied link text, and the
 * program end message.
 */
class ShareDataGenerator(
    private val context: Context,
    private val sportApi: SportResourcesGatewayApi,
    private val appLanguageProvider: AppLanguageInteractor
) {

    /**
     * Shared by durationOf and by the zero-duration fallback in getShareLinkText; only the first
     * element of each result it returns is read.
     */
    private val durationFormatter = TimeFormatter.Triplet.Dots(1)

    /**
     * Distance wins over duration; a summary with neither gives an empty message.
     */
    fun getSessionShareData(activity: DCActivity, shareToken: String): SessionShareData {
        // appendPath adds each part as its own encoded segment, so language "en" and token "abc"
        // give the endpoint followed by /en/share/abc.
        val shareUrl = getShareUrl(shareToken)
        // The sport name fills the first slot of whichever template is chosen below.
        val sportName = sportApi.getSportName(activity.sportId)
        // The templates go through String.format, so the Uri is inserted as its toString; 5 230 m
        // gives "5.2" followed by the full kilometre unit.
        val message = distanceOf(activity)?.let {
            context.getString(R.string.Social_Sharing_Content_distance).format(sportName, it, shareUrl)
        } ?: durationOf(activity)?.let {
            // Reached only when the summary has no distance.
            context.getString(R.string.Social_Sharing_Content_duration).format(sportName, it, shareUrl)
        } ?: ""
        // The same Uri goes out twice: inside the message and on its own.
        return SessionShareData(message, shareUrl)
    }

    /**
     * A distance picks the outdoor text and none the indoor one; a program adds its title.
     */
    fun getShareLinkText(activity: DCActivity, coachingData: SumUpCoachingData, shareToken: String): String {
        val shareUrl = getShareUrl(shareToken)
        val sportName = sportApi.getSportName(activity.sportId)
        val programName = coachingData.programData?.title
        // With no duration in the summary, the zero time from the formatter is used, so all four
        // templates always get a duration.
        val duration = durationOf(activity) ?: durationFormatter.format(0, 0, 0).first
        val distance = distanceOf(activity)
        return when {
            // Checked in this order, so an activity with both a distance and a program always gets
            // the outdoor program text.
            distance != null && programName != null -> context.getString(
                R.string.Sum_Up_Menu_Share_Copy_Link_Content_Outdoor_with_program, programName, duration, distance, sportName, shareUrl
            )
            // Outdoor without a program: duration, distance, sport and link.
            distance != null -> context.getString(
                R.string.Sum_Up_Menu_Share_Copy_Link_Content_Outdoor, duration, distance, sportName, shareUrl
            )
            // Indoor in a program: no distance slot.
            programName != null -> context.getString(
                R.string.Sum_Up_Menu_Share_Copy_Link_Content_Indoor_with_program, programName, duration, sportName, shareUrl
            )
            else -> context.getString(R.string.Sum_Up_Menu_Share_Copy_Link_Content_Indoor, duration, sportName, shareUrl)
        }
    }

    /**
     * The program name is passed as the format argument of the resource string.
     */
    fun getShareEndProgramMessage(programName: String): String =
        context.getString(R.string.Social_Sharing_Program_End_content, programName)

    /**
     * The same message from its own Twitter template.
     */
    fun getShareEndProgramMessageTwitter(programName: String): String =
        context.getString(R.string.Social_Sharing_Twitter_Program_End_content, programName)

    /**
     * The language code is read on every call, so a change of app language shows in the next link.
     */
    private fun getShareUrl(shareToken: String): Uri =
        Uri.parse(ENDPOINT)
            .buildUpon()
            .appendPath(appLanguageProvider.getLanguageCode())
            .appendPath(SHARE_SEGMENT)
            .appendPath(shareToken)
            .build()

    /**
     * Below 1 000 m, whole metres (999.9 gives 999); from there, kilometres with one decimal.
     */
    private fun distanceOf(activity: DCActivity): String? =
        activity.summary.getValueOf(Metric.DISTANCE)?.toDouble()?.let { meters ->
            if (meters < KILOMETER) {
                "%d %s".format(meters.toInt(), context.getString(R.string.Common_Unit_meters_full))
            } else {
                "%.1f %s".format(meters / KILOMETER, context.getString(R.string.Common_Unit_kilometers_full))
            }
        }

    /** The duration, in seconds in the summary, as h:mm:ss. */
    private fun durationOf(activity: DCActivity): String? =
        activity.summary.getValueOf(Metric.DURATION)?.toLong()?.let { seconds ->
            durationFormatter.format(
                TimeUnit.SECONDS.toHours(seconds),
                TimeUnit.SECONDS.toMinutes(seconds) % 60,
                seconds % 60
            ).first
        }

    /**
     * KILOMETER is a Double so that meters / KILOMETER keeps its decimals: 1 500 m gives 1.5.
     */
    private companion object {
        const val ENDPOINT = "http://coach.example"
        const val SHARE_SEGMENT = "share"
        const val KILOMETER = 1_000.0
    }
}
