/*
 * Opens the system prompt that asks to exempt this app from battery optimizations, and returns the
 * caller's own input as the result. createIntent stores the input pair in pendingResult.
 * parseResult hands that pair back and resets it to (false, POPUP), so the result code and the
 * returned intent never affect the outcome.
 */
package com.torrodex.coach.articles.session9

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import com.torrodex.coach.articles.dashboard3.DashboardBannerType
import java.util.concurrent.atomic.AtomicReference

class BatteryOptimizationContract : ActivityResultContract<Pair<Boolean, DashboardBannerType>, Pair<Boolean, DashboardBannerType>>() {
  private val pendingResult = AtomicReference(Pair(false, DashboardBannerType.POPUP))

  @SuppressLint("BatteryLife")
  override fun createIntent(context: Context, input: Pair<Boolean, DashboardBannerType>): Intent {
    pendingResult.set(input)
    return Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}")).apply {
      addCategory(Intent.CATEGORY_DEFAULT)
    }
  }

  override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, DashboardBannerType> {
    // Because of getAndSet, parsing again without a new createIntent yields the default pair
    // rather than the previous input.
    return pendingResult.getAndSet(Pair(false, DashboardBannerType.POPUP))
  }
}
