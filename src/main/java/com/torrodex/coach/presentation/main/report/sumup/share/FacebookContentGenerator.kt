/*
 * Builds Facebook share payloads for a recorded activity. The public link share takes the share
 * URL and a thumbnail image, plus a title from ShareDataGenerator. It is only allowed once
 * facebookEnabled is true, which depends on the build flavor and the Facebook SDK state. A private
 * Open Graph builder maps summary metrics and the flattened route points into fitness.course
 * properties, and it picks the action type from the sport id through a static table.
 */
package com.torrodex.coach.presentation.main.report.sumup.share

import android.content.Context
import android.net.Uri
import android.util.SparseArray
import com.torrodex.coach.data.common.getMetadata
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.utils.DCMath
import com.facebook.FacebookSdk
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareOpenGraphAction
import com.facebook.share.model.ShareOpenGraphContent
import com.facebook.share.model.ShareOpenGraphObject
import org.joda.time.DateTime
import java.text.DecimalFormat
import javax.inject.Inject

class FacebookContentGenerator @Inject constructor(
    configuration: BuildConfiguration,
    private val context: Context,
    private val dataGenerator: ShareDataGenerator
) {

  /**
   * This is lazy so that worldApp and prodApp, declared below, are already set when it is first
   * read; a plain initializer here would run before them and see false. The result, including the
   * SDK check, is cached after the first access.
   */
  val facebookEnabled by lazy { worldApp && prodApp && FacebookSdk.isInitialized() }

  private val worldApp = configuration.flavor.region == BuildConfiguration.Flavor.Region.WORLD
  private val prodApp = configuration.flavor.server == BuildConfiguration.Flavor.Server.PROD

  fun composeShareActivityData(
      activity: DCActivity,
      url: Uri
  ): ShareContent<*, *> {
    // Callers must read facebookEnabled first; otherwise this throws instead of returning content.
    if (!facebookEnabled) throw IllegalStateException("Please check if facebook is enabled before using composeShareActivityData(activity, url)")

    return linkBuilder {
      it.setContentUrl(url)
      // A null or blank thumbnail yields no URI, so no image is set.
      getImageUri(activity)?.run { it.setImageUrl(this) }
      it.setContentTitle(dataGenerator.getShareTitle(activity))
    }
  }

  private fun generateOpenGraphContent(
      activity: DCActivity,
      shareUrl: Uri,
      isIndoor: Boolean
  ): ShareOpenGraphContent {
    val builder = ShareOpenGraphObject.Builder()
        .putString("og:type", "fitness.course")
        .putString("og:title", dataGenerator.getNormalShareMessage(activity, shareUrl))
        .putString("fb:app_id", context.getMetadata("com.facebook.sdk.ApplicationId"))
        .putString("og:description", "This is a sample course.")
    with(activity)
    {
      builder.putLong("fitness:duration:value", formatTimeAsSeconds(summary.time))
          .putString("fitness:duration:units", "s")

      // Indoor activities keep this whole-kilometre string, "0" when distance is missing; the
      // outdoor branch below overwrites the same key, falling back to "0.0" instead.
      builder.putString("fitness:distance:value", formatDistanceInKm(summary.getValueOf(Metric.DISTANCE)?.toLong() ?: 0))
          .putString("fitness:distance:units", "km")
    }
    if (!isIndoor) {
      with(activity) {
        builder
            .putString("fitness:distance:value", summary.getValueOf(Metric.DISTANCE)?.let { formatDistanceInKm(it.toLong()) } ?: "0.0")
            .putString("fitness:distance:units", "km")
            .putString("fitness:speed:value", summary.getValueOf(Metric.SPEED_AVG)?.toString() ?: "0.0")
            .putString("fitness:speed:units", "m/s")
            .putString("fitness:pace:value", calcPace(summary.getValueOf(Metric.SPEED_AVG)).toString())
            .putString("fitness:pace:units", "s/m")
      }
    }

    // Points of all segments are joined in segment order before simplification, and each remaining
    // point gets its own indexed metrics key.
    val locationList = DCMath.simplify(activity.segmentList.map { it.locationList }.flatten())
    locationList.forEachIndexed { index, it ->
      builder.putDouble("fitness:metrics[$index]:location:longitude", it.longitude)
      builder.putDouble("fitness:metrics[$index]:location:latitude", it.latitude)
      builder.putString("fitness:metrics[$index]:location:timestamp", DateTime(it.time).toString())
    }
    val action = ShareOpenGraphAction.Builder()
        .setActionType(sportsMap.get(activity.sportId, FITNESS_WALKS))
        .putObject("fitness:course", builder.build())
        .build()

    return ShareOpenGraphContent.Builder()
        .setPreviewPropertyName("fitness:course")
        .setAction(action)
        .build()
  }

  private fun formatTimeAsSeconds(time: Long): Long {
    // Integer division truncates: 90500 becomes 90.
    return time / 1000

  }

  private fun formatDistanceInKm(distance: Long): String {
    // The pattern has no fraction digits, so distance is rounded to whole kilometres: 12345
    // becomes 12.345 and is formatted as "12".
    return (DecimalFormat("##0").format(distance / 1000.0)).replace(",", ".")
  }

  /**
   * Divides 3.6 by the speed, e.g. 10 gives 0.36; null gives 0.0, and a speed of 0 gives Infinity
   * from double division.
   */
  private fun calcPace(values: Number?): Double {
    //speed is in km/h
    //we want the pace in second/m = 3.6 / speed
    return if (values != null) (3.6 / values.toDouble()) else 0.0
  }

  private fun getImageUri(activity: DCActivity): Uri? =
      if (activity.thumbnail.isNullOrBlank()) null else Uri.parse(activity.thumbnail)

  private fun linkBuilder(body: (ShareLinkContent.Builder) -> Unit): ShareLinkContent {
    val shareLinkBuilder = ShareLinkContent.Builder()
    body(shareLinkBuilder)
    return shareLinkBuilder.build()
  }


  companion object {
    private const val FITNESS_BIKES = "fitness.bikes"
    private const val FITNESS_WALKS = "fitness.walks"
    private const val FITNESS_RUNS = "fitness.runs"

    private val sportsMap = SparseArray<String>().apply {
      put(121, FITNESS_RUNS)
      put(381, FITNESS_BIKES)
      put(385, FITNESS_BIKES)
      put(388, FITNESS_BIKES)
      put(360, FITNESS_BIKES)
      put(113, FITNESS_WALKS)
      put(168, FITNESS_WALKS)
      put(126, FITNESS_WALKS)
    }
  }
}
