/*
 * Turns an activity and a share token into share text, a share link and the list of apps that
 * accept plain-text sends, then builds the explicit intent for the app the user picks.
 * getShareResolveData must run first, because its ShareResolveData carries both prepared messages.
 * getShareIntent only chooses between those messages by package: the Twitter package gets its own
 * message strings and every other app gets the normal ones.
 */
package com.torrodex.coach.presentation.main.report.sumup.share

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.FullTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import com.torrodex.coach.presentation.main.report.sumup.ShareResolveData
import javax.inject.Inject

class ShareDataGenerator @Inject constructor(
    private val context: Context,
    private val sportApi: SportResourcesGatewayApi,
    private val appLanguageProvider: AppLanguageInteractor
) {

  private val timeFormatter = FullTimerValueFormatter(threshold = TimeFormatterThreshold.max())

  fun getShareResolveData(activity: DCActivity, shareToken: String): ShareResolveData {
    val shareUrl = getShareUrl(shareToken)
    val shareMessage = getNormalShareMessage(activity, shareUrl)
    val twitterShareMessage = getTwitterShareMessage(activity, shareUrl)
    // With no flags, matching activities are not restricted to the default category.
    val shareApplications = context.packageManager.queryIntentActivities(getInitialShareIntent(), 0)

    return ShareResolveData(shareMessage, twitterShareMessage, shareApplications, shareUrl)
  }

  fun getShareIntent(chosenApplication: ResolveInfo, shareResolveData: ShareResolveData): Intent {
    // Matching is by exact package name, so only that one package receives the Twitter message.
    return if (chosenApplication.activityInfo.packageName == twitterPackageName) {
      getTwitterShareIntent(chosenApplication, shareResolveData)
    } else {
      getNormalShareIntent(chosenApplication, shareResolveData)
    }
  }

  fun getTwitterShareMessage(activity: DCActivity, shareUrl: Uri): String =
      getShareMessage(activity,
          shareUrl,
          twitterMessageStrings.first,
          twitterMessageStrings.second)

  fun getNormalShareMessage(activity: DCActivity, shareUrl: Uri): String =
      getShareMessage(activity,
          shareUrl,
          normalMessageStrings.first,
          normalMessageStrings.second)

  fun getShareTitle(activity: DCActivity) = context.getString(R.string.Social_Sharing_Content_title)
      .format(sportApi.getSportName(activity.sportId))

  /**
   * Segments are appended after the endpoint in order: language code, the share segment, then the
   * token; e.g. language en and token abc give endpoint/en/share/abc.
   */
  private fun getShareUrl(shareToken: String) =
      Uri.parse(endpoint)
          .buildUpon()
          .appendPath(appLanguageProvider.getLanguageCode())
          .appendPath(shareSegment)
          .appendPath(shareToken)
          .build()

  private fun getInitialShareIntent() = Intent(Intent.ACTION_SEND).apply {
    putExtra(Intent.EXTRA_TEXT, "")
    type = mimeType
  }

  private fun getNormalShareIntent(
      chosenApplication: ResolveInfo,
      shareResolveData: ShareResolveData
  ): Intent =
      getAppSpecificShareIntent(chosenApplication, shareResolveData.normalShareMessage)

  private fun getTwitterShareIntent(
      chosenApplication: ResolveInfo,
      shareResolveData: ShareResolveData
  ): Intent =
      getAppSpecificShareIntent(chosenApplication, shareResolveData.twitterShareMessage)

  private fun getAppSpecificShareIntent(chosenApplication: ResolveInfo, message: String): Intent {
    // Starts from the base intent so the MIME type matches what was queried, then swaps in the
    // message and names the package and class, making the intent explicit for the chosen activity.
    return getInitialShareIntent().apply {
      putExtra(Intent.EXTRA_TEXT, message)
      setPackage(chosenApplication.activityInfo.packageName)
      setClassName(chosenApplication.activityInfo.packageName, chosenApplication.activityInfo.name)
      type = mimeType
    }
  }

  private fun getShareMessage(
      activity: DCActivity,
      shareUrl: Uri,
      distanceString: Int,
      durationString: Int
  ): String {
    // Distance wins over duration: if the summary has a distance, the distance string is used and
    // duration is never read; with neither metric the message is empty. Both patterns receive the
    // sport name, the formatted value and the share URL in that order.
    activity.summary.getValueOf(Metric.DISTANCE)?.let {
      return context.getString(distanceString).format(
          sportApi.getSportName(activity.sportId),
          formatDistance(it.toDouble()),
          shareUrl
      )
    }
    activity.summary.getValueOf(Metric.DURATION)?.let {
      return context.getString(durationString).format(
          sportApi.getSportName(activity.sportId),
          timeFormatter.format(DCMeasure(it.toInt() * 1000, 0L, Metric.DURATION)),
          shareUrl
      )
    }

    return ""
  }

  private fun formatDistance(distanceInMeters: Double): String {
    // Below 1000 m the metres are truncated, so 850.7 shows as 850 with the metres unit. From 1000
    // m up the value is in kilometres with one decimal, so 12345 gives 12.3 with the kilometres
    // unit. It is formatted in the default locale, so the separator may be a comma.
    if (distanceInMeters < KILOMETERS_FACTOR) {
      return metersDistanceFormat.format(distanceInMeters.toInt(),
          context.getString(R.string.Common_Unit_meters_full))
    }

    return kilometersDistanceFormat.format(distanceInMeters / KILOMETERS_FACTOR,
        context.getString(R.string.Common_Unit_kilometers_full))
  }

  companion object {
    private const val twitterPackageName = "com.twitter.android"
    private const val shareSegment = "share"
    private const val KILOMETERS_FACTOR = 1_000.0
    private const val kilometersDistanceFormat = "%.1f %s"
    private const val metersDistanceFormat = "%d %s"
    private const val mimeType = "text/plain"
    private val normalMessageStrings = Pair(R.string.Social_Sharing_Content_distance,
        R.string.Social_Sharing_Content_duration)
    private val twitterMessageStrings = Pair(R.string.Social_Sharing_Twitter_content_distance,
        R.string.Social_Sharing_Twitter_content_duration)
    private const val endpoint = "http://coach.example"
  }
}
