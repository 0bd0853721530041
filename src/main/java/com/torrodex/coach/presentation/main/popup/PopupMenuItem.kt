/*
 * Defines every popup menu entry as a pairing of drawable, string and text style resources, and
 * groups entries into the menus that screens show. Fixed menus are lists built once; the share and
 * program session menus are built per call from flags. List order is display order, since the
 * adapter shows items by position. An entry can appear in several menus, such as the picture
 * download and replace entries.
 */
package com.torrodex.coach.presentation.main.popup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.torrodex.coach.presentation.R

/**
 * No entry passes a style, so all of them use the default appearance.
 */
enum class PopupMenuItem(
    @DrawableRes val iconId: Int,
    @StringRes val titleId: Int,
    @StyleRes val titleStyleId: Int = R.style.DCMenuItemAppearance,
) {

    SUM_UP_EDIT(
        R.drawable.ic_session_edit,
        R.string.Sum_Up_Menu_Actions_Edit_session,
    ),
    SUM_UP_DELETE(
        R.drawable.ic_session_delete,
        R.string.Sum_Up_Menu_Actions_Delete_session,
    ),
    SUM_SHARE_IMAGE(
        R.drawable.ic_overlay_toolbar_picture,
        R.string.Sum_Up_Menu_Share_Personalized_Image,
    ),
    /**
     * The adapter treats this entry specially: clicking it leaves the popup open.
     */
    SUM_SHARE_LINK(
        R.drawable.ic_overlay_toolbar_link,
        R.string.Sum_Up_Menu_Share_Copy_Link,
    ),
    SUM_SHARE_MORE(
        R.drawable.ic_overlay_toolbar_more,
        R.string.Sum_Up_Menu_Share_More,
    ),
    PROGRAM_SESSION_MARK_AS_DONE(
        R.drawable.ic_check_grey,
        R.string.Coaching_Session_Detail_MarkAsDone_button,
    ),
    PROGRAM_SESSION_MARK_AS_UNDONE(
        R.drawable.ic_check_blue,
        R.string.Coaching_Session_Detail_MarkAsUndone_button,
    ),
    PROGRAM_SESSION_REPLAN(
        R.drawable.ic_calendar,
        R.string.Coaching_Session_Detail_Replan_button,
    ),
    /**
     * Shares its icon with SUM_UP_EDIT and MY_WEIGHT_EDIT; only the title differs.
     */
    PERSONALIZED_SESSION_EDIT(
        R.drawable.ic_session_edit,
        R.string.Personalised_Exercises_Session_Edit_Button,
    ),
    /**
     * Shares its icon with SUM_UP_DELETE and MY_WEIGHT_DELETE.
     */
    PERSONALIZED_SESSION_DELETE(
        R.drawable.ic_session_delete,
        R.string.Personalised_Exercises_Session_Delete_Button,
    ),
    MY_WEIGHT_EDIT(
        R.drawable.ic_session_edit,
        R.string.Weight_Menu_edit_weight_button,
    ),
    MY_WEIGHT_DELETE(
        R.drawable.ic_session_delete,
        R.string.Weight_Menu_delete_weight_button
    ),
    SESSION_PICTURE_DOWNLOAD(
        R.drawable.ic_picture_download_blue,
        R.string.Sum_Up_Summary_Download_image,
    ),
    SESSION_PICTURE_REPLACE(
        R.drawable.ic_picture_replace_blue,
        R.string.Sum_Up_Summary_Replace_image,
    ),
    SESSION_PICTURE_DELETE(
        R.drawable.ic_picture_delete_blue,
        R.string.Sum_Up_Summary_Delete_image,
    );


    companion object {
        /**
         * JvmStatic exposes these lists as static getters for Java callers.
         */
        @JvmStatic
        val SUM_UP_MENU = listOf(
            SUM_UP_EDIT,
            SUM_UP_DELETE
        )

        @JvmStatic
        val SESSION_PICTURE_MENU = listOf(
            SESSION_PICTURE_DOWNLOAD,
            SESSION_PICTURE_REPLACE,
            SESSION_PICTURE_DELETE
        )

        /**
         * Same as the session picture menu without the delete entry.
         */
        @JvmStatic
        val OVERLAY_PICTURE_MENU = listOf(
            SESSION_PICTURE_DOWNLOAD,
            SESSION_PICTURE_REPLACE,
        )

        /**
         * Built fresh on each call: true gives image, link and more; false gives link and more.
         */
        @JvmStatic
        fun SHARE_MENU(enabled: Boolean): List<PopupMenuItem> =
            arrayListOf<PopupMenuItem>().apply {
                if (enabled) {
                    add(SUM_SHARE_IMAGE)
                }
                // Link and more are always present, after the optional image entry.
                add(SUM_SHARE_LINK)
                add(SUM_SHARE_MORE)
            }

        /**
         * menus for program sessions
         * if both are true => mark as done & replan,
         * if calendar is false but done is true => mark as done,
         * otherwise => mark as undone, plus replan when calendar is true
         *
         * @param done tells us whether mark as done is shown instead of mark as undone
         * @param calendar tells us whether replan is possible
         */
        @JvmStatic
        fun PROGRAM_SESSION_MENU(done: Boolean, calendar: Boolean) = listOfNotNull(
            if (done) PROGRAM_SESSION_MARK_AS_DONE else PROGRAM_SESSION_MARK_AS_UNDONE,
            PROGRAM_SESSION_REPLAN.takeIf { calendar },
        )

        /**
         * Edit then delete, the same order as the summary menu.
         */
        @JvmStatic
        val PERSONALIZED_SESSION_MENU = listOf(
            PERSONALIZED_SESSION_EDIT,
            PERSONALIZED_SESSION_DELETE
        )
    }
}
