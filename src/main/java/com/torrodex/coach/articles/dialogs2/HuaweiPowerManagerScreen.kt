package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.articles.powermanager.PowerManagerHuaweiDialog

/**
 * Singleton screen whose result is the dialog's Answer.
 */
object HuaweiPowerManagerScreen : DialogScreen.ResultScreen<PowerManagerHuaweiDialog.Answer>(
  "PowerManager :: Huawei",
  { PowerManagerHuaweiDialog.newInstance() }
)
