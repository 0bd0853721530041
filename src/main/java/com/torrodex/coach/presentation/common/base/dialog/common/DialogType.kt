/*
 * Describes every dialog the coach UI can show as a sealed set of subtypes, each holding a
 * prebuilt CommonDialogConfiguration and a key string. Fixed dialogs are singleton objects. Each
 * builds its configuration once, from resource ids, when that object is first accessed. Dialogs
 * that show runtime data are classes: each instance builds its own configuration and resolves the
 * text with the argument passed to its constructor. Callers read configuration to render a dialog
 * and key to tag it. Because the hierarchy is sealed, any exhaustive when over DialogType has to
 * be extended whenever a subtype is added here.
 */
package com.torrodex.coach.presentation.common.base.dialog.common

import com.torrodex.coach.presentation.common.resources.UiL10n
import com.geonaute.geonaute.R
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * configuration is a val set by each subtype's constructor call, so a DialogType instance keeps
 * the configuration it was built with; subtypes differ only in what the builder lambda puts into
 * it.
 */
sealed class DialogType(val configuration: CommonDialogConfiguration) {

    // Tag identifying the dialog; defaults to the dialog type's class name
    open val key: String = javaClass.simpleName

    /**
     * The builder lambda runs once, when this object is first accessed; every later reference
     * shares that same configuration.
     */
    object SaveSessionDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            /**
             * The two-argument setIcon also passes a color resource. Here the checkbox icon is
             * paired with vtmn_cobalt500, while the deletion dialogs below pair ic_delete_bin with
             * vtmn_red400.
             */
            setIcon(R.drawable.ic_vtmn_checkbox_circle_fill, R.color.vtmn_cobalt500)
            setTitle(R.string.Common_Dialog_Personalised_Exercises_save_session_title)
            setDescriptionRes(R.string.Common_Dialog_Personalised_Exercises_save_session_description)
            setMainButton(R.string.Common_Dialog_Personalised_Exercises_save_session_confirm_button)
            setSecondaryButton(R.string.Common_Dialog_Personalised_Exercises_save_session_cancel_button)
        },
    )

    object PersonalisedSessionDeleteDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_delete_bin, R.color.vtmn_red400)
            setTitle(R.string.Common_Dialog_Personalised_Exercises_delete_session_title)
            setDescriptionRes(R.string.Common_Dialog_SessionDeletion_Description)
            setMainButton(R.string.Common_Dialog_Personalised_Exercises_delete_session_confirm_button)
            setSecondaryButton(R.string.Common_Dialog_Personalised_Exercises_delete_session_cancel_button)
            // Only some dialogs call setCancellable(true). Those that omit it, such as
            // SaveSessionDialogType above, keep whatever value the builder holds by default.
            setCancellable(true)
        },
    )

    object ForgetSensorDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_delete_bin, R.color.vtmn_red400)
            setTitle(R.string.Common_Dialog_Forget_sensor_title)
            setDescriptionRes(R.string.Common_Dialog_Forget_sensor_description)
            setMainButton(R.string.Common_Dialog_Forget_sensor_confirm)
            setSecondaryButton(R.string.Common_Dialog_Forget_sensor_cancel)
            setCancellable(true)
        },
    )

    object BatteryOptimizationAlertDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_red_battery_saver_popup)
            setTitle(R.string.Android_Alert_Dialog_Battery_optimization_dialog_title)
            setDescriptionRes(R.string.Android_Alert_Dialog_Battery_optimization_dialog_description_request)
            // This dialog sets no main or secondary button; the note is the only element after the
            // description.
            setNote(R.string.Android_Alert_Dialog_Never_again)
            setCancellable(true)
        },
    )

    /**
     * This is a class rather than an object because the description embeds manufacturer. The text
     * is resolved once, inside the constructor, so it stays fixed for the life of the instance.
     */
    class PowerManagerDialogType(manufacturer: String) : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_red_battery_saver_popup)
            setTitle(R.string.Android_Alert_Dialog_Power_manager_dialog_title)
            // setDescription receives finished text built from the resource id and manufacturer.
            // The fixed dialogs use setDescriptionRes instead and pass only the id.
            setDescription(UiL10n.resolveRawString(R.string.Android_Alert_Dialog_Power_manager_dialog_description_request, manufacturer))
            setNote(R.string.Android_Alert_Dialog_Never_again)
            setMainButton(R.string.Android_Alert_Dialog_Power_manager_dialog_button_go)
            setSecondaryButton(R.string.Android_Alert_Dialog_Power_manager_dialog_button_no)
            setCancellable(true)
        },
    ) {
        // The constant key replaces the class-name default, so every instance tags the same way
        // whatever the manufacturer.
        override val key: String = "POWER_MANAGER"
    }

    object UserFetchErrorDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            /**
             * There is no setIcon, secondary button or setCancellable call here: Common_Ok is the
             * only action configured.
             */
            setTitle(R.string.Android_Auth_user_fetch_error_title)
            setDescriptionRes(R.string.Android_Auth_user_fetch_error_description)
            setMainButton(R.string.Common_Ok)
        },
    )

    object ProgramsLimitDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_smile, R.color.vtmn_cobalt500)
            setTitle(R.string.Common_Dialog_User_has_reached_programs_limit_title)
            setDescriptionRes(R.string.Common_Dialog_User_has_reached_programs_limit_description)
            setMainButton(R.string.Common_Dialog_User_has_reached_programs_limit_settings_button_title)
            setSecondaryButton(R.string.Common_Cancel)
            setNote(R.string.Common_Dialog_User_has_reached_programs_limit_info)
            setCancellable(true)
        },
    )

    object RemovedContentDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_delete_bin, R.color.vtmn_red400)
            setTitle(R.string.Common_Alert_Dialog_RemovedContent_Title)
            setDescriptionRes(R.string.Common_Alert_Dialog_RemovedContent_Message)
            setMainButton(R.string.Common_Alert_Dialog_Button_Ok)
            setCancellable(true)
        },
    )

    object FavoritesLoginDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_smiley_info)
            setTitle(R.string.Favorites_NotLoggedPopup_Title)
            setDescriptionRes(R.string.Favorites_NotLoggedPopup_Description)
            // This is the only dialog that passes changeLoginFlow = true, and it does so on its
            // main button.
            setMainButton(R.string.Favorites_NotLoggedPopup_Login, changeLoginFlow = true)
            setSecondaryButton(R.string.Favorites_NotLoggedPopup_Cancel)
        },
    )

    object RemoveFavoriteDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_delete_bin, R.color.vtmn_red400)
            setTitle(R.string.Favorites_RemovePopup_Title)
            setDescriptionRes(R.string.Favorites_RemovePopup_Description)
            setMainButton(R.string.Favorites_RemovePopup_Yes)
            setSecondaryButton(R.string.Favorites_RemovePopup_Cancel)
        },
    )

    /**
     * A new instance is needed for each session name, because the name is baked into the
     * description when the instance is constructed.
     */
    class DeleteSessionDialogType(sessionName: String) : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_delete_bin, R.color.vtmn_red400)
            setTitle(R.string.Common_Dialog_Sum_Up_delete_session_title)
            setDescription(UiL10n.resolveRawString(R.string.Common_Dialog_Sum_Up_delete_session_description, sessionName))
            setMainButton(R.string.Common_Dialog_Sum_Up_delete_session_confirm_button)
            setSecondaryButton(R.string.Common_Dialog_Sum_Up_delete_session_cancel_button)
            setCancellable(true)
        },
    ) {
        override val key: String = "DELETE_SESSION"
    }

    class DeleteProgramDialogType(programName: String) : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            /**
             * This dialog uses ic_stop_circle rather than the delete bin, although it shares the
             * red tint with the deletion dialogs.
             */
            setIcon(R.drawable.ic_stop_circle, R.color.vtmn_red400)
            setTitle(R.string.Common_Dialog_Stop_program_title)
            setDescription(UiL10n.resolveRawString(R.string.Common_Dialog_Stop_program_subtitle, programName))
            setMainButton(R.string.Common_Dialog_Stop_program_confirm_button)
            setSecondaryButton(R.string.Common_Dialog_Stop_program_cancel_button)
            setCancellable(true)
        },
    ) {
        override val key: String = "DELETE_PROGRAM"
    }

    class DeleteWeightDialogType(
        localDate: LocalDate,
    ) : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_delete_bin, R.color.vtmn_red400)
            setTitle(R.string.Weight_Delete_dialog_title)
            /**
             * localDate is formatted with the shared weightDateFormat before resolveString is
             * called. The result is converted with toString because setDescription is given text,
             * not a resource id. The date pattern itself comes from resources, so the displayed
             * format follows R.string.Weight_Delete_full_date.
             */
            setDescription(UiL10n.resolveString(R.string.Weight_Delete_dialog_message, localDate.toString(weightDateFormat)).toString())
            setMainButton(R.string.Weight_Delete_dialog_confirm)
            setSecondaryButton(R.string.Common_Cancel)
            setCancellable(true)
        },
    ) {
        // All DeleteWeightDialogType instances share this key, whatever date they show.
        override val key: String = "DELETE_WEIGHT"
    }

    object SessionRecoveryDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            /**
             * The buttons offer resume and stop-and-save, and setCancellable is not called, so
             * this dialog keeps the builder's default.
             */
            setIcon(R.drawable.ic_pause_circle)
            setTitle(R.string.Common_Dialog_Session_Recovery_title)
            setDescriptionRes(R.string.Common_Dialog_Session_Recovery_description)
            setMainButton(R.string.Common_Dialog_Session_Recovery_resume_button)
            setSecondaryButton(R.string.Common_Dialog_Session_Recovery_stop_and_save_button)
        },
    )

    object ManualSessionSaveDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_vtmn_checkbox_circle_fill, R.color.vtmn_cobalt500)
            setTitle(R.string.Common_Dialog_Manual_Session_save_title)
            setDescriptionRes(R.string.Common_Dialog_Manual_Session_save_subtitle)
            setMainButton(R.string.Common_Dialog_Manual_Session_save_button)
            setSecondaryButton(R.string.Common_Dialog_Manual_Session_cancel_button)
            setCancellable(true)
        },
    )

    /**
     * AddDialogType and EditDialogType share the icon, tint, Common_No secondary button and
     * cancellable flag; they differ only in title, message and confirm text.
     */
    object AddDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_vtmn_checkbox_circle_fill, R.color.vtmn_cobalt500)
            setTitle(R.string.Weight_Save_dialog_title)
            setDescriptionRes(R.string.Weight_Save_dialog_message)
            setMainButton(R.string.Weight_Save_dialog_confirm)
            setSecondaryButton(R.string.Common_No)
            setCancellable(true)
        },
    )

    object EditDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_vtmn_checkbox_circle_fill, R.color.vtmn_cobalt500)
            setTitle(R.string.Weight_Modification_dialog_title)
            setDescriptionRes(R.string.Weight_Modification_dialog_message)
            setMainButton(R.string.Weight_Modification_dialog_confirm)
            setSecondaryButton(R.string.Common_No)
            setCancellable(true)
        },
    )

    object AgreementsBackDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_info_warning)
            setTitle(R.string.Onboarding_Agreements_Back_Action_Alert_Title)
            setDescriptionRes(R.string.Onboarding_Agreements_Back_Action_Alert_Description)
            // The main button quits and the secondary one continues, so the primary action here is
            // the one that leaves.
            setMainButton(R.string.Onboarding_Agreements_Back_Action_Alert_Button_Quit)
            setSecondaryButton(R.string.Onboarding_Agreements_Back_Action_Alert_Button_Continue)
        },
    )

    class SkipSessionDialogType(count: Int) : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_arrow_right_circle)
            setTitle(R.string.Common_Dialog_Coaching_Session_Detail_skip_sessions_title)
            setDescription(
                UiL10n.resolvePlural(R.plurals.Common_Dialog_Coaching_Session_Detail_skip_sessions_subtitle, count).toString(),
            )
            setMainButton(R.string.Common_Dialog_Coaching_Session_Detail_skip_sessions_confirm_button)
            setSecondaryButton(R.string.Common_Dialog_Coaching_Session_Detail_skip_sessions_cancel_button)
            setNote(R.string.Common_Dialog_Coaching_Session_Detail_skip_sessions_info)
            setCancellable(true)
        },
    ) {
        // The key is constant, so dialogs built for different counts cannot be told apart by key.
        override val key: String = "SKIP_SESSION"
    }

    object ReplanSessionDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_calendar_check)
            /**
             * ReplanSessionDialogType reuses the Replan_Week title and cancel button, and only its
             * description and confirm text are session-specific.
             */
            setTitle(R.string.Common_Dialog_Coaching_Replan_Week_title)
            setDescriptionRes(R.string.Common_Dialog_Coaching_Replan_Session_description)
            setMainButton(R.string.Common_Dialog_Coaching_Replan_Session_confirm_button)
            setSecondaryButton(R.string.Common_Dialog_Coaching_Replan_Week_cancel_button)
            setCancellable(true)
        },
    )

    object ReplanWeekDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_calendar_check)
            setTitle(R.string.Common_Dialog_Coaching_Replan_Week_title)
            setDescriptionRes(R.string.Common_Dialog_Coaching_Replan_Week_description)
            setMainButton(R.string.Common_Dialog_Coaching_Replan_Week_confirm_button)
            setSecondaryButton(R.string.Common_Dialog_Coaching_Replan_Week_cancel_button)
            setCancellable(true)
        },
    )

    object RestartAppDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_restart_app)
            setTitle(R.string.Restart_App_Popup_Title)
            setDescriptionRes(R.string.Restart_App_Popup_Description)
            setMainButton(R.string.Restart_App_Popup_Restart_button)
            setSecondaryButton(R.string.Restart_App_Popup_Back_button)
        },
    )

    object UnsyncedActivitiesDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_info_warning)
            setTitle(R.string.Common_Alert_Dialog_Unsynced_activities_Title)
            // The main button carries the Cancel text and the secondary button carries Logout.
            setDescriptionRes(R.string.Common_Alert_Dialog_Unsynced_activities_Description)
            setMainButton(R.string.Common_Alert_Dialog_Unsynced_activities_Button_Cancel)
            // This is the only button in the hierarchy flagged isDestructive = true.
            setSecondaryButton(R.string.Common_Alert_Dialog_Unsynced_activities_Button_Logout, isDestructive = true)
            setCancellable(true)
        },
    )

    class BatterySaverDialogType(isSingle: Boolean) : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_gps_arrow)
            // isSingle = true gives the shared battery_checks_Title; false gives the _second
            // variant. BatteryOptimisationDialogType uses the _first variant in the same case, so
            // the two dialogs get different titles when isSingle is false.
            setTitle(if (isSingle) R.string.Common_Dialog_Session_battery_checks_Title else R.string.Common_Dialog_Session_battery_checks_Title_second)
            setDescriptionRes(R.string.Common_Dialog_Session_battery_saver_Description)
            setMainButton(R.string.Common_Dialog_Session_battery_saver_Open_settings)
            setSecondaryButton(R.string.Common_Dialog_Session_battery_checks_Skip)
        },
    )

    class BatteryOptimisationDialogType(isSingle: Boolean) : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_gps_arrow)
            // This mirrors BatterySaverDialogType but picks Title_first when isSingle is false;
            // the Skip secondary button is shared by both classes.
            setTitle(if (isSingle) R.string.Common_Dialog_Session_battery_checks_Title else R.string.Common_Dialog_Session_battery_checks_Title_first)
            setDescriptionRes(R.string.Common_Dialog_Session_battery_optimisation_Description)
            setMainButton(R.string.Common_Dialog_Session_battery_optimisation_Open_settings)
            setSecondaryButton(R.string.Common_Dialog_Session_battery_checks_Skip)
        },
    )

    object RemoveImageDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            setIcon(R.drawable.ic_delete_bin, R.color.vtmn_red400)
            setTitle(R.string.Sum_Up_Summary_Image_delete_dialog_title)
            setDescriptionRes(R.string.Sum_Up_Summary_Image_delete_dialog_description)
            setMainButton(R.string.Sum_Up_Summary_Image_delete_dialog_positive_button)
            // The cancel button reuses the generic Common_Cancel string instead of a
            // dialog-specific one.
            setSecondaryButton(R.string.Common_Cancel)
            setCancellable(true)
        },
    )

    object OverlayQuitDialogType : DialogType(
        CommonDialogConfiguration.buildConfiguration {
            // This is the only dialog using ic_picture. setCancellable is not called, as in the
            // other overlay and restart prompts.
            setIcon(R.drawable.ic_picture, R.color.vtmn_cobalt500)
            setTitle(R.string.Overlay_Quit_dialog_title)
            setDescriptionRes(R.string.Overlay_Quit_dialog_description)
            setMainButton(R.string.Overlay_Quit_dialog_confirm_button)
            setSecondaryButton(R.string.Overlay_Quit_dialog_cancel_button)
        },
    )

    /**
     * The companion holds state shared by all DeleteWeightDialogType instances, so the formatter
     * is built at most once rather than per dialog.
     */
    companion object {
        // Date pattern used in the weight deletion message, read from resources on first use
        private val weightDateFormat by lazy {
            // by lazy uses Kotlin's default synchronized mode, so concurrent first uses compute
            // the formatter once, and the resolved pattern is kept for later reads. If forPattern
            // throws IllegalArgumentException on an invalid pattern, lazy caches nothing, so the
            // next access tries again.
            DateTimeFormat.forPattern(UiL10n.resolveString(R.string.Weight_Delete_full_date).toString())
        }
    }
}
