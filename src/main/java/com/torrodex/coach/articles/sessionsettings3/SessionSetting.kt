/*
 * Lists the session settings menu entries and pairs each with a label string and an icon drawable.
 * The adapter shows these in a row through setText and setImageResource.
 */
package com.torrodex.coach.articles.sessionsettings3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.geonaute.geonaute.R

/**
 * The resource annotations let lint check that labelRes holds a string id and iconRes a drawable
 * id. The adapter passes both straight to setText and setImageResource, so a wrong kind of id
 * fails at render time.
 */
enum class SessionSetting(@StringRes val labelRes: Int, @DrawableRes val iconRes: Int) {
    CURRENT_SPORT(
        R.string.Settings_Session_Session_menu_item_sport,
        R.drawable.ic_session_settings_sport
    ),
    VOCAL_FEEDBACK(R.string.Settings_Session_Session_menu_item_vocal,
        R.drawable.ic_session_settings_vocal_feedback
    ),
    AUTOPAUSE(R.string.Settings_Session_Session_menu_item_autopause,
        R.drawable.ic_session_settings_autopause
    ),
    SCREEN_LOCK(R.string.Settings_Session_Session_menu_item_locking,
        R.drawable.ic_session_settings_locking
    ),
    VALUES(R.string.Settings_Session_Session_menu_item_values,
        R.drawable.ic_session_settings_values
    ),
    HR_SENSOR(R.string.Settings_Session_Session_menu_item_sensor,
        R.drawable.ic_session_settings_hr_sensor
    ),
    ORIENTATION(R.string.Settings_Session_Session_menu_item_orientation,
        R.drawable.ic_session_settings_orientation
    ),
    COUNTDOWN(R.string.Settings_Session_Session_menu_item_countdown,
        R.drawable.ic_session_settings_countdown
    ),
    STYLE(R.string.Settings_Session_Session_menu_item_style,
        R.drawable.ic_session_settings_style
    ),
}
