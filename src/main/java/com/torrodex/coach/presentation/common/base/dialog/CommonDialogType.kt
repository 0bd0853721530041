/*
 * Lists the dialogs the presentation layer can show, each pairing a name with a
 * CommonDialogConfiguration. Fixed dialogs are singleton objects built from Static configurations.
 * Their texts are resolved once, when the object is first initialised, and their name is their
 * simple class name. Dialogs that need runtime data come from the companion factories. Each call
 * builds a fresh DynamicType, using a tag constant as its name and a Custom configuration whose
 * description, and sometimes note, is formatted from the arguments before construction.
 */
package com.torrodex.coach.presentation.common.base.dialog

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * config is internal, so only code in this module reads the resolved texts; name is open so that
 * DynamicType can replace the class-derived default.
 */
sealed class CommonDialogType(internal val config: CommonDialogConfiguration) {
    /**
     * For the objects below this yields the object's own name, such as SESSION_RECOVERY;
     * DynamicType overrides it, otherwise every factory dialog would be named DynamicType.
     */
    open val name: String = javaClass.simpleName

    /**
     * Internal, so code outside the module gets instances only through the companion factories,
     * which pass one of the companion tags as the name.
     */
    internal class DynamicType(
        override val name: String,
        config: CommonDialogConfiguration
    ) : CommonDialogType(config)

    /**
     * cancellable is false here, as in PERSONALISED_EXIT, AUTH_ERROR and SHARING_EXIT; every other
     * fixed dialog passes true.
     */
    object SESSION_RECOVERY : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Common_Dialog_Session_Recovery_title,
            descriptionId = R.string.Common_Dialog_Session_Recovery_description,
            positiveButtonId = R.string.Common_Dialog_Session_Recovery_resume_button,
            negativeButtonId = R.string.Common_Dialog_Session_Recovery_stop_and_save_button,
            cancellable = false
        )
    )

    /**
     * Shares its title and both button texts with WEEK_REPLAN; only the description resource
     * differs.
     */
    object SESSION_REPLAN : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Common_Dialog_Coaching_Replan_Week_title,
            descriptionId = R.string.Common_Dialog_Coaching_Replan_Session_description,
            positiveButtonId = R.string.Common_Dialog_Coaching_Replan_Week_confirm_button,
            negativeButtonId = R.string.Common_Dialog_Coaching_Replan_Week_cancel_button,
            cancellable = true
        )
    )
    object WEEK_REPLAN : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Common_Dialog_Coaching_Replan_Week_title,
            descriptionId = R.string.Common_Dialog_Coaching_Replan_Week_description,
            positiveButtonId = R.string.Common_Dialog_Coaching_Replan_Week_confirm_button,
            negativeButtonId = R.string.Common_Dialog_Coaching_Replan_Week_cancel_button,
            cancellable = true
        )
    )

    object PERSONALISED_EXIT : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Common_Dialog_Personalised_Exercises_save_session_title,
            descriptionId = R.string.Common_Dialog_Personalised_Exercises_save_session_description,
            positiveButtonId = R.string.Common_Dialog_Personalised_Exercises_save_session_confirm_button,
            negativeButtonId = R.string.Common_Dialog_Personalised_Exercises_save_session_cancel_button,
            cancellable = false
        )
    )

    object MANUAL_SAVE : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Common_Dialog_Manual_Session_save_title,
            descriptionId = R.string.Common_Dialog_Manual_Session_save_subtitle,
            positiveButtonId = R.string.Common_Dialog_Manual_Session_save_button,
            negativeButtonId = R.string.Common_Dialog_Manual_Session_cancel_button,
            cancellable = true
        )
    )

    object FORGET_SENSOR : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Common_Dialog_Forget_sensor_title,
            descriptionId = R.string.Common_Dialog_Forget_sensor_description,
            positiveButtonId = R.string.Common_Dialog_Forget_sensor_confirm,
            negativeButtonId = R.string.Common_Dialog_Forget_sensor_cancel,
            cancellable = true
        )
    )

    /**
     * One of the two fixed dialogs that set a note; the others get the Static default HIDE_VIEW.
     */
    object PROGRAM_LIMIT : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Common_Dialog_User_has_reached_programs_limit_title,
            descriptionId = R.string.Common_Dialog_User_has_reached_programs_limit_description,
            positiveButtonId = R.string.Common_Dialog_User_has_reached_programs_limit_settings_button_title,
            negativeButtonId = R.string.Common_Cancel,
            noteId = R.string.Common_Dialog_User_has_reached_programs_limit_info,
            cancellable = true
        )
    )

    /**
     * The note uses the same Never_again resource that powerManager passes as its noteId.
     */
    object BATTERY_OPTIMIZATION : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Android_Alert_Dialog_Battery_optimization_dialog_title,
            descriptionId = R.string.Android_Alert_Dialog_Battery_optimization_dialog_description_request,
            positiveButtonId = R.string.Common_Ok,
            negativeButtonId = R.string.Common_No,
            noteId = R.string.Android_Alert_Dialog_Never_again,
            cancellable = true
        )
    )

    object UNSYNCED_ACTIVITIES : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Common_Alert_Dialog_Unsynced_activities_Title,
            descriptionId = R.string.Common_Alert_Dialog_Unsynced_activities_Description,
            positiveButtonId = R.string.Common_Delete,
            negativeButtonId = R.string.Common_Cancel,
            cancellable = true
        )
    )

    object ADD_WEIGHT_CONFIRMATION : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Weight_Save_dialog_title,
            descriptionId = R.string.Weight_Save_dialog_message,
            positiveButtonId = R.string.Weight_Save_dialog_confirm,
            negativeButtonId = R.string.Common_No,
            cancellable = true
        )
    )

    object EDIT_WEIGHT_CONFIRMATION : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Weight_Modification_dialog_title,
            descriptionId = R.string.Weight_Modification_dialog_message,
            positiveButtonId = R.string.Weight_Modification_dialog_confirm,
            negativeButtonId = R.string.Common_No,
            cancellable = true
        )
    )

    /**
     * negativeButtonId is 0, the same value as HIDE_VIEW, rather than a string resource.
     */
    object AUTH_ERROR : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Android_Auth_user_fetch_error_title,
            descriptionId = R.string.Android_Auth_user_fetch_error_description,
            positiveButtonId = R.string.Common_Ok,
            negativeButtonId = 0,
            cancellable = false
        )
    )

    object DELETE_SESSION_PICTURE : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Sum_Up_Summary_Image_delete_dialog_title,
            descriptionId = R.string.Sum_Up_Summary_Image_delete_dialog_description,
            positiveButtonId = R.string.Sum_Up_Summary_Image_delete_dialog_positive_button,
            negativeButtonId = R.string.Common_No,
            cancellable = true
        )
    )

    object SHARING_EXIT : CommonDialogType(
        CommonDialogConfiguration.Static(
            titleId = R.string.Overlay_Quit_dialog_title,
            descriptionId = R.string.Overlay_Quit_dialog_description,
            positiveButtonId = R.string.Overlay_Quit_dialog_confirm_button,
            negativeButtonId = R.string.Overlay_Quit_dialog_cancel_button,
            cancellable = false
        )
    )

    /**
     * Each tag becomes the name of the matching DynamicType, so it identifies a factory dialog the
     * way an object's simple name identifies a fixed one.
     */
    companion object {
        const val DELETE_SESSION_TAG = "DELETE_SESSION"
        const val DELETE_PERSONALISED_TAG = "DELETE_PERSONALISED_EXERCISE"
        const val DELETE_PROGRAM_TAG = "DELETE_PROGRAM"
        const val SKIP_SESSION_TAG = "SKIP_SESSION"
        const val DELETE_WEIGHT_TAG = "DELETE_WEIGHT"
        const val POWER_MANAGER_TAG = "POWER_MANAGER"

        @JvmStatic
        private val weightDateFormat: DateTimeFormatter by lazy {
            DateTimeFormat.forPattern(UiL10n.resolveString(R.string.Weight_Delete_full_date).toString())
        }

        // Every factory call returns a new instance and resolves its texts at that moment. Here
        // the description is passed already resolved as descriptionValue, so it wins over
        // descriptionId, which stays 0.
        @JvmStatic
        fun deleteSession(): CommonDialogType = DynamicType(
            name = DELETE_SESSION_TAG,
            config = CommonDialogConfiguration.Custom(
                titleId = R.string.Common_Dialog_Sum_Up_delete_session_title,
                descriptionValue = UiL10n.resolveRawString(R.string.Common_Dialog_SessionDeletion_Description),
                positiveButtonId = R.string.Common_Dialog_Sum_Up_delete_session_confirm_button,
                negativeButtonId = R.string.Common_Dialog_Sum_Up_delete_session_cancel_button,
                cancellable = true
            )
        )

        // Reuses deleteSession's session deletion description with its own title and buttons.
        @JvmStatic
        fun deletePersonalised(): CommonDialogType = DynamicType(
            name = DELETE_PERSONALISED_TAG,
            config = CommonDialogConfiguration.Custom(
                titleId = R.string.Common_Dialog_Personalised_Exercises_delete_session_title,
                descriptionValue = UiL10n.resolveRawString(R.string.Common_Dialog_SessionDeletion_Description),
                positiveButtonId = R.string.Common_Dialog_Personalised_Exercises_delete_session_confirm_button,
                negativeButtonId = R.string.Common_Dialog_Personalised_Exercises_delete_session_cancel_button,
                cancellable = true
            )
        )

        // The name argument fills the subtitle's format argument, while the dialog's own name is
        // still DELETE_PROGRAM_TAG and never this parameter.
        @JvmStatic
        fun deleteProgram(name: String): CommonDialogType = DynamicType(
            name = DELETE_PROGRAM_TAG,
            config = CommonDialogConfiguration.Custom(
                titleId = R.string.Common_Dialog_Stop_program_title,
                descriptionValue = UiL10n.resolveRawString(R.string.Common_Dialog_Stop_program_subtitle, name),
                positiveButtonId = R.string.Common_Dialog_Stop_program_confirm_button,
                negativeButtonId = R.string.Common_Dialog_Stop_program_cancel_button,
                cancellable = true
            )
        )

        // count is passed as the plural quantity, so count 1 and count 3 can select different
        // plural forms. The note is given as a literal resolved here, so Custom uses it whenever
        // that text is not blank.
        @JvmStatic
        fun skipSession(count: Int): CommonDialogType = DynamicType(
            name = SKIP_SESSION_TAG,
            config = CommonDialogConfiguration.Custom(
                titleId = R.string.Common_Dialog_Coaching_Session_Detail_skip_sessions_title,
                descriptionValue = UiL10n.resolvePlural(
                    id = R.plurals.Common_Dialog_Coaching_Session_Detail_skip_sessions_subtitle,
                    quantity = count
                ).toString(),
                positiveButtonId = R.string.Common_Dialog_Coaching_Session_Detail_skip_sessions_confirm_button,
                negativeButtonId = R.string.Common_Dialog_Coaching_Session_Detail_skip_sessions_cancel_button,
                noteValue = UiL10n.resolveRawString(R.string.Common_Dialog_Coaching_Session_Detail_skip_sessions_info),
                cancellable = true
            )
        )

        // The date is formatted with weightDateFormat before it is inserted into the message, so
        // the first call here triggers building that formatter.
        @JvmStatic
        fun deleteWeight(localDate: LocalDate): CommonDialogType = DynamicType(
            name = DELETE_WEIGHT_TAG,
            config = CommonDialogConfiguration.Custom(
                titleId = R.string.Weight_Delete_dialog_title,
                descriptionValue = UiL10n.resolveString(R.string.Weight_Delete_dialog_message, localDate.toString(weightDateFormat)).toString(),
                positiveButtonId = R.string.Weight_Delete_dialog_confirm,
                negativeButtonId = R.string.Common_No,
                cancellable = true
            )
        )

        // manufacturer fills the description's format argument; the note comes from noteId because
        // noteValue is left empty.
        @JvmStatic
        fun powerManager(manufacturer: String): CommonDialogType =
            DynamicType(
                name = POWER_MANAGER_TAG,
                config = CommonDialogConfiguration.Custom(
                    titleId = R.string.Android_Alert_Dialog_Power_manager_dialog_title,
                    descriptionValue = UiL10n.resolveRawString(R.string.Android_Alert_Dialog_Power_manager_dialog_description_request, manufacturer),
                    positiveButtonId = R.string.Android_Alert_Dialog_Power_manager_dialog_button_go,
                    negativeButtonId = R.string.Android_Alert_Dialog_Power_manager_dialog_button_no,
                    noteId = R.string.Android_Alert_Dialog_Never_again,
                    cancellable = true
                )
            )
    }
}
