/*
 * Defines a fixed catalogue of alert presets, each a constant that bundles a color resource, up to
 * two text resources, up to three button labels, an image setting and a behavior setting.
 * Constants fill the constructor by position (color, title, desc, mainBtn, altBtn, alt2Btn) or by
 * name, and any text or button slot left out keeps the default 0, while a missing image becomes
 * ImageConfig.NONE. The nested BehaviorConfig sealed class has three variants, and each variant
 * fixes the cancellable flag in its superclass call rather than taking it as a parameter. Only
 * Timed carries a duration, and it never closes on a user choice. ButtonKind has three values, the
 * same count as the button label fields.
 */
package com.torrodex.coach.presentation.common.chroma

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.chroma.Chroma.BehaviorConfig.Cancellable
import com.torrodex.coach.presentation.common.chroma.Chroma.BehaviorConfig.Modal
import com.torrodex.coach.presentation.common.chroma.Chroma.BehaviorConfig.Timed
import org.joda.time.Duration

/**
 * Every constructor parameter except color and config has a default, so an entry must always state
 * a color resource and a behavior. The resource annotations only let lint check the kind of ID
 * passed; at runtime each field is a plain Int, and 0 is what any omitted text or button slot
 * holds.
 */
enum class Chroma(
    @ColorRes val color: Int,

    @StringRes val title: Int = 0,
    @StringRes val desc: Int = 0,

    @StringRes val mainBtn: Int = 0,
    @StringRes val altBtn: Int = 0,
    @StringRes val alt2Btn: Int = 0,

    val image: ImageConfig = ImageConfig.NONE,

    val config: BehaviorConfig
) {

    /**
     * The fourth positional argument is 0, so mainBtn stays empty and the only label is altBtn,
     * the start-without-signal action. Cancellable with the back button hidden and
     * closeOnUserChoice false means picking that action does not by itself close the alert.
     */
    SEARCHING_GPS(
        R.color.blue,
        R.string.Common_Alert_Dialog_Location_Search_signal_title,
        R.string.Common_Alert_Dialog_Location_Search_signal_subtitle,
        0,
        R.string.Common_Alert_Dialog_Location_Start_without_signal_button,
        image = ImageConfig(R.drawable.ic_chroma_gps_signal_animation, true),
        config = Cancellable(backButtonVisible = false, closeOnUserChoice = false),
    ),

    /**
     * Both GPS permission presets pass adjustViewBounds = true as the second ImageConfig argument,
     * while the BLE permission presets below rely on the default false.
     */
    ASK_GPS_PERM(
        R.color.blue,
        R.string.Common_Alert_Dialog_Location_Title,
        R.string.Common_Alert_Dialog_Location_Subtitle,
        R.string.Common_Alert_Dialog_Location_Allow_button,
        R.string.Common_Alert_Dialog_Location_Do_not_allow_button,
        image = ImageConfig(R.drawable.ic_chroma_ask_gps_perm, true),
        config = Cancellable(backButtonVisible = true, closeOnUserChoice = false),
    ),
    /**
     * A red follow-up to ASK_GPS_PERM with the same behavior, a visible back button and no close
     * on choice, but its own title, description, both button labels and image.
     */
    ASK_GPS_PERM_CONFIRM(
        R.color.red,
        R.string.Common_Alert_Dialog_Location_Confirm_title,
        R.string.Common_Alert_Dialog_Location_Confirm_subtitle,
        R.string.Common_Alert_Dialog_Location_Allow_localization_button,
        R.string.Common_Alert_Dialog_Location_Start_without_localization_button,
        image = ImageConfig(R.drawable.ic_chroma_ask_gps_perm_confirm, true),
        config = Cancellable(backButtonVisible = true, closeOnUserChoice = false),
    ),

    /**
     * Unlike the GPS permission pair, both BLE permission presets set closeOnUserChoice = true, so
     * either button also closes the alert.
     */
    ASK_BLE_PERM(
        R.color.blue,
        R.string.Android_Alert_Dialog_BLE_Title,
        R.string.Android_Alert_Dialog_BLE_Subtitle,
        R.string.Android_Alert_Dialog_BLE_Allow,
        R.string.Android_Alert_Dialog_BLE_Do_not_allow,
        image = ImageConfig(id = R.drawable.ic_chroma_ask_ble_perm),
        config = Cancellable(backButtonVisible = true, closeOnUserChoice = true),
    ),
    /**
     * Reuses exactly the Allow and Do-not-allow labels of ASK_BLE_PERM; only color, title,
     * description and image differ between the two.
     */
    ASK_BLE_PERM_CONFIRM(
        R.color.red,
        R.string.Android_Alert_Dialog_BLE_Confirm_Title,
        R.string.Android_Alert_Dialog_BLE_Confirm_Subtitle,
        R.string.Android_Alert_Dialog_BLE_Allow,
        R.string.Android_Alert_Dialog_BLE_Do_not_allow,
        image = ImageConfig(id = R.drawable.ic_chroma_ask_ble_perm_confirm),
        config = Cancellable(backButtonVisible = true, closeOnUserChoice = true),
    ),

    /**
     * One of the few entries that fills all three button slots positionally: Retry as mainBtn,
     * instructions as altBtn, Home as alt2Btn. Modal makes it non-cancellable, and
     * closeOnUserChoice false leaves it open after a button is chosen.
     */
    BLE_SCAN_NO_RESULT(
        R.color.red,
        R.string.Common_Alert_Dialog_Sensor_not_found_title,
        R.string.Common_Alert_Dialog_Sensor_not_found_description,
        R.string.Common_Alert_Dialog_Button_Retry,
        R.string.Common_Alert_Dialog_Sensor_not_found_button_instructions,
        R.string.Common_Alert_Dialog_Button_Home,
        image = ImageConfig(id = R.drawable.ic_chroma_cross_with_shadow),
        config = Modal(closeOnUserChoice = false),
    ),
    /**
     * Identical to BLE_SCAN_NO_RESULT except for title and description, including the same three
     * buttons and the same non-closing Modal behavior.
     */
    BLE_CONNECT_ERROR(
        R.color.red,
        R.string.Common_Alert_Dialog_Sensor_connection_failed_title,
        R.string.Common_Alert_Dialog_Sensor_connection_failed_description,
        R.string.Common_Alert_Dialog_Button_Retry,
        R.string.Common_Alert_Dialog_Sensor_not_found_button_instructions,
        R.string.Common_Alert_Dialog_Button_Home,
        image = ImageConfig(id = R.drawable.ic_chroma_cross_with_shadow),
        config = Modal(closeOnUserChoice = false),
    ),
    /**
     * Has no button labels at all, since the argument list stops after desc. With the back button
     * hidden, the Cancellable flag is its only cancel path.
     */
    BLE_CONNECTING(
        R.color.blue,
        R.string.Common_Alert_Dialog_Sensor_connection_title,
        R.string.Common_Alert_Dialog_Sensor_connection_description,
        image = ImageConfig(id = R.drawable.ic_chroma_ble_connecting_animation),
        config = Cancellable(backButtonVisible = false, closeOnUserChoice = false),
    ),
    /**
     * Timed() uses the default duration, Duration.standardSeconds(2), which is 2000 ms. Timed also
     * fixes cancellable and closeOnUserChoice to false.
     */
    BLE_CONNECTED(
        R.color.green,
        R.string.Common_Alert_Dialog_Sensor_connected_title,
        R.string.Common_Alert_Dialog_Sensor_connected_description,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed(),
    ),
    /**
     * Same color, image and Timed behavior as BLE_CONNECTED; only the two text resources differ.
     */
    BLE_REMOVED(
        R.color.green,
        R.string.Common_Alert_Dialog_Forgotten_sensor_title,
        R.string.Common_Alert_Dialog_Forgotten_sensor_description,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed(),
    ),

    /**
     * Named arguments skip mainBtn, leaving it 0, so this preset offers only the skip label
     * (altBtn) and the do-not-use label (alt2Btn).
     */
    SESSION_SENSOR_SEARCHING(
        R.color.blue,
        R.string.Common_Alert_Dialog_Sensor_searching_title,
        R.string.Common_Alert_Dialog_Sensor_searching_description,
        altBtn = R.string.Common_Alert_Dialog_Session_sensor_skip_button,
        alt2Btn = R.string.Common_Alert_Dialog_Do_not_use_sensor_button,
        image = ImageConfig(id = R.drawable.ic_chroma_ble_connecting_animation),
        config = Cancellable(backButtonVisible = false, closeOnUserChoice = false),
    ),
    /**
     * Same buttons, image and behavior as SESSION_SENSOR_SEARCHING; only the description resource
     * differs.
     */
    SESSION_KALENJI_WATCH_SEARCHING(
        R.color.blue,
        R.string.Common_Alert_Dialog_Sensor_searching_title,
        R.string.Common_Alert_Dialog_Kalenji_watch_searching_description,
        altBtn = R.string.Common_Alert_Dialog_Session_sensor_skip_button,
        alt2Btn = R.string.Common_Alert_Dialog_Do_not_use_sensor_button,
        image = ImageConfig(id = R.drawable.ic_chroma_ble_connecting_animation),
        config = Cancellable(backButtonVisible = false, closeOnUserChoice = false),
    ),
    SESSION_SENSOR_CONNECTED(
        R.color.green,
        R.string.Common_Alert_Dialog_Session_sensor_connected_title,
        R.string.Common_Alert_Dialog_Session_sensor_connected_description,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed(),
    ),
    /**
     * Two buttons, Retry and skip, leave alt2Btn at 0. The Modal does not close on choice,
     * matching the BLE connection error presets.
     */
    SESSION_SENSOR_NOT_CONNECTED(
        R.color.red,
        R.string.Common_Alert_Dialog_Session_sensor_connection_failed_title,
        R.string.Common_Alert_Dialog_Session_sensor_connection_failed_description,
        R.string.Common_Alert_Dialog_Button_Retry,
        R.string.Common_Alert_Dialog_Session_sensor_skip_button,
        image = ImageConfig(id = R.drawable.ic_chroma_cross_with_shadow),
        config = Modal(closeOnUserChoice = false),
    ),
    /**
     * The watch counterpart of SESSION_SENSOR_NOT_CONNECTED, sharing its title and buttons and
     * differing only in description.
     */
    SESSION_KALENJI_WATCH_NOT_CONNECTED(
        R.color.red,
        R.string.Common_Alert_Dialog_Session_sensor_connection_failed_title,
        R.string.Common_Alert_Dialog_Session_kalenji_watch_connection_failed_description,
        R.string.Common_Alert_Dialog_Button_Retry,
        R.string.Common_Alert_Dialog_Session_sensor_skip_button,
        image = ImageConfig(id = R.drawable.ic_chroma_cross_with_shadow),
        config = Modal(closeOnUserChoice = false),
    ),

    /**
     * SESSION_SAVED and SESSION_SAVED_OFFLINE share the title, green color, image and 2-second
     * Timed behavior, and differ only in subtitle.
     */
    SESSION_SAVED(
        R.color.green,
        R.string.Common_Alert_Dialog_Manual_Session_saved_title,
        R.string.Common_Alert_Dialog_Manual_Session_saved_subtitle,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),
    SESSION_SAVED_OFFLINE(
        R.color.green,
        R.string.Common_Alert_Dialog_Manual_Session_saved_title,
        R.string.Common_Alert_Dialog_Manual_Session_saved_offline_subtitle,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),
    /**
     * Uses the same subtitle as SESSION_SAVED_OFFLINE, but it is red, shows OK and Retry, and is
     * Cancellable with the back button hidden instead of Timed.
     */
    SESSION_SAVED_NO_NETWORK(
        R.color.red,
        R.string.Common_Error_no_network,
        R.string.Common_Alert_Dialog_Manual_Session_saved_offline_subtitle,
        R.string.Common_Alert_Dialog_Button_Ok,
        R.string.Common_Alert_Dialog_Button_Retry,
        image = ImageConfig(id = R.drawable.ic_chroma_network_error),
        config = Cancellable(backButtonVisible = false, closeOnUserChoice = false)
    ),

    /**
     * The updated, deleted and session-deleted presets below differ from the other success presets
     * mainly in image, using the edit and delete drawables instead of the tick.
     */
    SESSION_MANUAL_UPDATED(
        R.color.green,
        R.string.Common_Alert_Dialog_Manual_Session_updated_title,
        R.string.Common_Alert_Dialog_Manual_Session_updated_subtitle,
        image = ImageConfig(R.drawable.ic_chroma_edit_with_shadow),
        config = Timed()
    ),
    SESSION_MANUAL_DELETED(
        R.color.green,
        R.string.Common_Alert_Dialog_Manual_Session_deleted_title,
        R.string.Common_Alert_Dialog_Manual_Session_deleted_subtitle,
        image = ImageConfig(R.drawable.ic_chroma_delete_with_shadow),
        config = Timed()
    ),
    SESSION_DELETED(
        R.color.green,
        R.string.Common_Alert_Dialog_Session_deleted_title,
        R.string.Common_Alert_Dialog_Session_deleted_subtitle,
        image = ImageConfig(R.drawable.ic_chroma_delete_with_shadow),
        config = Timed()
    ),

    /**
     * Modal with closeOnUserChoice true: it cannot be cancelled, but either of its two buttons
     * closes it.
     */
    SYNC_TOO_FAST(
        R.color.red,
        R.string.Common_Alert_Dialog_Activity_Too_fast_title,
        R.string.Common_Alert_Dialog_Activity_Too_fast_description,
        R.string.Common_Alert_Dialog_Activity_Too_fast_resume_title,
        R.string.Common_Alert_Dialog_Activity_Too_fast_delete_title,
        image = ImageConfig(id = R.drawable.ic_sync_speed),
        config = Modal(closeOnUserChoice = true)
    ),
    /**
     * Shares title and description with SESSION_SAVED and SESSION_SAVED_OFFLINE, but it is red,
     * uses a different network drawable from SESSION_SAVED_NO_NETWORK, and has the same OK and
     * Retry buttons and Cancellable behavior as that entry.
     */
    SYNC_NO_NETWORK(
        R.color.red,
        R.string.Common_Alert_Dialog_Manual_Session_saved_title,
        R.string.Common_Alert_Dialog_Manual_Session_saved_offline_subtitle,
        R.string.Common_Alert_Dialog_Button_Ok,
        R.string.Common_Alert_Dialog_Button_Retry,
        image = ImageConfig(R.drawable.ic_no_network),
        config = Cancellable(backButtonVisible = false, closeOnUserChoice = false)
    ),
    /**
     * Passes desc by name, so title and all three buttons stay 0. That makes it the only Modal
     * here that sets closeOnUserChoice true while supplying no button label.
     */
    SYNC_PENDING(
        R.color.blue,
        desc = R.string.Common_Alert_Dialog_Activity_Synchronization_subtitle,
        image = ImageConfig(R.drawable.ic_chroma_sync_animation),
        config = Modal(closeOnUserChoice = true)
    ),
    /**
     * SYNC_FAILED and SYNC_CANCELLED share color, buttons, image and behavior, and differ only in
     * their text resources.
     */
    SYNC_FAILED(
        R.color.red,
        R.string.Common_Alert_Dialog_Synchronisation_failed_title,
        R.string.Common_Alert_Dialog_Synchronisation_failed_description,
        R.string.Common_Alert_Dialog_Button_Ok,
        R.string.Common_Alert_Dialog_Button_Retry,
        image = ImageConfig(id = R.drawable.ic_chroma_cross_with_shadow),
        config = Cancellable(backButtonVisible = false, closeOnUserChoice = false)
    ),
    SYNC_CANCELLED(
        R.color.red,
        R.string.Common_Alert_Dialog_Synchronisation_canceled_title,
        R.string.Common_Alert_Dialog_Synchronisation_canceled_description,
        R.string.Common_Alert_Dialog_Button_Ok,
        R.string.Common_Alert_Dialog_Button_Retry,
        image = ImageConfig(id = R.drawable.ic_chroma_cross_with_shadow),
        config = Cancellable(backButtonVisible = false, closeOnUserChoice = false)
    ),
    /**
     * A 2-second green success like the other Timed presets, with no buttons.
     */
    SYNC_SUCCEED(
        R.color.green,
        R.string.Common_Alert_Dialog_Synchronisation_succeeded_title,
        R.string.Common_Alert_Dialog_Synchronisation_succeeded_description,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),
    QUESTION_SENT(
        R.color.green,
        R.string.Common_Alert_Dialog_Question_sent_title,
        R.string.Common_Alert_Dialog_Question_sent_subtitle,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),

    /**
     * Has no title, description or image (ImageConfig.NONE), only a Next label. The Modal stays
     * open after that button is pressed.
     */
    CONGRATS(
        R.color.blue,
        mainBtn = R.string.Common_Alert_Dialog_Button_Next,
        config = Modal(closeOnUserChoice = false)
    ),
    /**
     * Same as CONGRATS plus an advice-link label in altBtn.
     */
    CONGRATS_COACHING(
        R.color.blue,
        mainBtn = R.string.Common_Alert_Dialog_Button_Next,
        altBtn = R.string.Common_Alert_Dialog_Activity_Advice_link,
        config = Modal(closeOnUserChoice = false)
    ),
    /**
     * A single OK button. closeOnUserChoice true means pressing it also closes the non-cancellable
     * Modal.
     */
    MEDIA_DOWNLOAD_MEMORY_FULL_ERROR(
        R.color.red,
        R.string.Common_Alert_Dialog_Media_download_Error_memory_full_title,
        R.string.Common_Alert_Dialog_Media_download_Error_memory_full_description,
        R.string.Common_Alert_Dialog_Button_Ok,
        image = ImageConfig(id = R.drawable.ic_chroma_cross_with_shadow),
        config = Modal(closeOnUserChoice = true)
    ),
    /**
     * Uses the same ic_no_network drawable as SYNC_NO_NETWORK, not the network-error drawable used
     * by ERROR_NETWORK.
     */
    MEDIA_DOWNLOAD_NO_NETWORK_ERROR(
        R.color.red,
        R.string.Common_Alert_Dialog_Media_download_Error_no_network_title,
        R.string.Common_Alert_Dialog_Media_download_Error_no_network_description,
        R.string.Common_Alert_Dialog_Button_Ok,
        image = ImageConfig(id = R.drawable.ic_no_network),
        config = Modal(closeOnUserChoice = true)
    ),
    /**
     * Adds a Support label as altBtn to the OK button of the other media download errors.
     */
    MEDIA_DOWNLOAD_OTHER_ERROR(
        R.color.red,
        R.string.Common_Alert_Dialog_Media_download_Error_other_title,
        R.string.Common_Alert_Dialog_Media_download_Error_other_description,
        R.string.Common_Alert_Dialog_Button_Ok,
        R.string.Common_Alert_Dialog_Button_Support,
        image = ImageConfig(id = R.drawable.ic_chroma_cross_with_shadow),
        config = Modal(closeOnUserChoice = true)
    ),

    /**
     * The program presets below are all green, use the tick image and have Timed behavior, so they
     * differ only in their text.
     */
    PROGRAM_PLAN_SUCCESS(
        R.color.green,
        R.string.Common_Alert_Dialog_Program_plan_title,
        R.string.Common_Alert_Dialog_Program_plan_subtitle,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),
    PROGRAM_UPDATED(
        R.color.green,
        R.string.Coaching_Plan_Program_Settings_Program_program_updated_title,
        R.string.Coaching_Plan_Program_Settings_Program_program_updated_desc,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),
    PROGRAM_STOPPED(
        R.color.green,
        R.string.Common_Alert_Dialog_Program_stop_title,
        R.string.Common_Alert_Dialog_Program_stop_subtitle,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),
    PROGRAM_SHIFTED(
        R.color.green,
        R.string.Common_Alert_Dialog_Program_shift_title,
        R.string.Common_Alert_Dialog_Program_shift_subtitle,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),
    PROGRAM_WEEK_REPLANNED(
        R.color.green,
        R.string.Common_Alert_Dialog_Program_replan_title,
        R.string.Common_Alert_Dialog_Program_replan_subtitle,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),
    /**
     * Only a title is given; desc defaults to 0 like the button fields.
     */
    PROGRAM_SESSION_REPLANNED(
        R.color.green,
        R.string.Common_Alert_Dialog_Session_replan_title,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),

    /**
     * Opinion presets follow the same image pattern as session edits: tick for create and thanks,
     * edit for update, delete for delete.
     */
    OPINIONS_CREATED(
        R.color.green,
        R.string.Common_Alert_Dialog_Opinions_create_title,
        R.string.Common_Alert_Dialog_Opinions_create_subtitle,
        image = ImageConfig(R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),
    OPINIONS_UPDATED(
        R.color.green,
        R.string.Common_Alert_Dialog_Opinions_update_title,
        R.string.Common_Alert_Dialog_Opinions_update_subtitle,
        image = ImageConfig(R.drawable.ic_chroma_edit_with_shadow),
        config = Timed()
    ),
    OPINIONS_DELETED(
        R.color.green,
        R.string.Common_Alert_Dialog_Opinions_delete_title,
        R.string.Common_Alert_Dialog_Opinions_delete_subtitle,
        image = ImageConfig(R.drawable.ic_chroma_delete_with_shadow),
        config = Timed()
    ),
    OPINIONS_THANKS(
        R.color.green,
        R.string.Common_Alert_Dialog_Opinions_thanks_title,
        R.string.Common_Alert_Dialog_Opinions_thanks_subtitle,
        image = ImageConfig(R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),

    /**
     * Modal that closes on choice, with OK and Support labels, and the same image as most other
     * error presets.
     */
    ERROR_GENERIC(
        R.color.red,
        R.string.Common_Alert_Dialog_Generic_Error_Title,
        R.string.Common_Alert_Dialog_Generic_Error_Description,
        R.string.Common_Alert_Dialog_Button_Ok,
        R.string.Common_Alert_Dialog_Button_Support,
        image = ImageConfig(R.drawable.ic_chroma_cross_with_shadow),
        config = Modal(closeOnUserChoice = true)
    ),
    /**
     * Same title as ERROR_GENERIC, but its altBtn uses the Common_Retry resource rather than
     * Common_Alert_Dialog_Button_Retry, which the other retry presets use.
     */
    ERROR_GENERIC_RETRY(
        R.color.red,
        R.string.Common_Alert_Dialog_Generic_Error_Title,
        R.string.Common_Error_occured,
        R.string.Common_Alert_Dialog_Button_Ok,
        R.string.Common_Retry,
        image = ImageConfig(R.drawable.ic_chroma_cross_with_shadow),
        config = Modal(closeOnUserChoice = true)
    ),
    /**
     * Shares its title and its drawable with SESSION_SAVED_NO_NETWORK but is a Modal closing on
     * choice instead of Cancellable.
     */
    ERROR_NETWORK(
        R.color.red,
        R.string.Common_Error_no_network,
        R.string.Common_Error_no_network_description,
        R.string.Common_Alert_Dialog_Button_Ok,
        R.string.Common_Alert_Dialog_Button_Retry,
        image = ImageConfig(R.drawable.ic_chroma_network_error),
        config = Modal(closeOnUserChoice = true)
    ),

    /**
     * Three constants are declared from here, with the updated and deleted entries starting on the
     * closing lines of the previous ones. All are green and Timed, with tick, edit and delete
     * images respectively.
     */
    PERSONALIZED_SESSION_CREATED(
        R.color.green,
        R.string.Common_Alert_Dialog_Personalised_Exercises_session_created_title,
        R.string.Common_Alert_Dialog_Personalised_Exercises_session_created_description,
        image = ImageConfig(R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ), PERSONALIZED_SESSION_UPDATED(
        R.color.green,
        R.string.Common_Alert_Dialog_Personalised_Exercises_session_updated_title,
        R.string.Common_Alert_Dialog_Personalised_Exercises_session_updated_description,
        image = ImageConfig(R.drawable.ic_chroma_edit_with_shadow),
        config = Timed()
    ), PERSONALIZED_SESSION_DELETED(
        R.color.green,
        R.string.Common_Alert_Dialog_Personalised_Exercises_session_deleted_title,
        R.string.Common_Alert_Dialog_Personalised_Exercises_session_deleted_description,
        image = ImageConfig(R.drawable.ic_chroma_delete_with_shadow),
        config = Timed()
    ),
    /**
     * Green tick success preset with the default 2-second Timed behavior.
     */
    ACCOUNT_CREATED(
        R.color.green,
        R.string.Common_Alert_Dialog_Onboarding_created_title,
        R.string.Common_Alert_Dialog_Onboarding_created_subtitle,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),
    /**
     * The weight presets repeat the tick, edit and delete image pattern for save, update and
     * delete.
     */
    WEIGHT_SAVED(
        R.color.green,
        R.string.Weight_Save_chroma_title,
        R.string.Weight_Save_chroma_message,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed()
    ),
    WEIGHT_UPDATED(
        R.color.green,
        R.string.Weight_Update_chroma_title,
        R.string.Weight_Update_chroma_message,
        image = ImageConfig(id = R.drawable.ic_chroma_edit_with_shadow),
        config = Timed()
    ),
    WEIGHT_DELETED(
        R.color.green,
        R.string.Weight_Delete_chroma_title,
        R.string.Weight_Delete_chroma_message,
        image = ImageConfig(id = R.drawable.ic_chroma_delete_with_shadow),
        config = Timed()
    ),

    /**
     * Trailing commas after config are allowed by Kotlin and do not change the arguments.
     */
    SESSION_PICTURE_DELETED(
        R.color.green,
        R.string.Common_Alert_Dialog_Session_picture_deleted_title,
        R.string.Common_Alert_Dialog_Session_picture_deleted_subtitle,
        image = ImageConfig(id = R.drawable.ic_chroma_delete_with_shadow),
        config = Timed(),
    ),

    /**
     * Green tick success preset for the picture export, shown for the default 2 seconds.
     */
    SESSION_PICTURE_EXPORT_SUCCESS(
        R.color.green,
        R.string.Common_Alert_Dialog_Session_picture_exported_title,
        R.string.Common_Alert_Dialog_Session_picture_exported_description,
        image = ImageConfig(id = R.drawable.ic_chroma_tick_with_shadow),
        config = Timed(),
    ),

    /**
     * Red error presets can also be Timed: this one and SESSION_PICTURE_EXPORT_FAILURE_GENERAL
     * have no buttons and show for 2 seconds.
     */
    SESSION_PICTURE_EXPORT_FAILURE_PERMISSIONS(
        R.color.red,
        R.string.Common_Alert_Dialog_Session_picture_export_error_permissions_title,
        R.string.Common_Alert_Dialog_Session_picture_export_error_permissions_subtitle,
        image = ImageConfig(id = R.drawable.ic_chroma_cross_with_shadow),
        config = Timed(),
    ),

    SESSION_PICTURE_EXPORT_FAILURE_GENERAL(
        R.color.red,
        R.string.Common_Alert_Dialog_Session_picture_export_error_general_title,
        R.string.Common_Alert_Dialog_Session_picture_export_error_general_subtitle,
        image = ImageConfig(id = R.drawable.ic_chroma_cross_with_shadow),
        config = Timed(),
    ),

    /**
     * Passes color by name as well as desc, leaving title, all buttons and the image
     * (ImageConfig.NONE) at their defaults.
     */
    COPY_LINK_FAILURE(
        color = R.color.red,
        desc = R.string.Sum_Up_Menu_Share_Copy_Link_Error,
        config = Timed(),
    ),

    /**
     * The semicolon closing this entry ends the constant list. It is required because the enum
     * declares members after its constants.
     */
    SUM_UP_ADD_TAG_ERROR(
        R.color.red,
        R.string.Common_Alert_Dialog_Generic_Error_Title,
        R.string.Sum_Up_Tag_Message_Error,
        R.string.Common_Alert_Dialog_Button_Ok,
        image = ImageConfig(R.drawable.ic_chroma_cross_with_shadow),
        config = Modal(closeOnUserChoice = true)
    );

    /**
     * Overrides the enum's default toString, which would return just the name. For example,
     * SYNC_PENDING prints as Chroma(SYNC_PENDING).
     */
    override fun toString(): String = "Chroma($name)"

    /**
     * As a data class, two ImageConfig values with the same id and adjustViewBounds are equal.
     * adjustViewBounds defaults to false unless an entry passes true, as the GPS entries do.
     */
    data class ImageConfig(@DrawableRes val id: Int, val adjustViewBounds: Boolean = false) {
        companion object {
            /**
             * The default image for entries that give none: id 0 with adjustViewBounds false.
             * Being a companion value, it is one shared instance.
             */
            val NONE = ImageConfig(0)
        }
    }

    /**
     * Lists three button kinds, as many as there are button label fields on Chroma.
     */
    enum class ButtonKind {
        BUTTON_KIND_MAIN,
        BUTTON_KIND_ALT_1,
        BUTTON_KIND_ALT_2
    }

    /**
     * Subclasses pass cancellable as a constant: Cancellable passes true, Modal and Timed pass
     * false. closeOnUserChoice is open, so Cancellable and Modal override it with their own
     * constructor property, while Timed always gets false.
     */
    sealed class BehaviorConfig(
        val cancellable: Boolean,
        open val closeOnUserChoice: Boolean
    ) {

        // the alert can be cancelled manually and optionally explicitly with back button
        data class Cancellable(
            val backButtonVisible: Boolean = false,
            override val closeOnUserChoice: Boolean = false
        ) : BehaviorConfig(cancellable = true, closeOnUserChoice = closeOnUserChoice)

        // the alert is a modal and must be manually closed
        data class Modal(
            override val closeOnUserChoice: Boolean = false
        ) : BehaviorConfig(cancellable = false, closeOnUserChoice = closeOnUserChoice) {
            /**
             * Replaces the generated data class toString, so every Modal prints the same text
             * whatever its closeOnUserChoice. The generated equals and hashCode still compare that
             * property.
             */
            override fun toString(): String = "ChromaBehavior.Modal"
        }

        // the alert is shown for a fixed duration
        data class Timed(
            val duration: Duration = Duration.standardSeconds(2)
        ) : BehaviorConfig(cancellable = false, closeOnUserChoice = false)

    }

}
