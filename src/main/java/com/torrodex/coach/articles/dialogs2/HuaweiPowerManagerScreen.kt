/*
 * A singleton result screen for the Huawei power-manager dialog, keyed "PowerManager :: Huawei",
 * that yields an Answer.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.presentation.main.dialog.battery.PowerManagerHuaweiDialog

object HuaweiPowerManagerScreen : DialogScreen.ResultScreen<PowerManagerHuaweiDialog.Answer>(
  "PowerManager :: Huawei",
  { PowerManagerHuaweiDialog.newInstance() }
)
