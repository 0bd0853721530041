/*
 * Lists every popup menu entry with its icon, title string and text style, and groups the entries
 * for the menus that show them. Entries given no style argument use the default menu text
 * appearance, while the delete entries pass the error appearance. getShareActions builds the
 * sharing list, with or without the image entry.
 */
package com.torrodex.coach.articles.popupmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.geonaute.geonaute.R

enum class SessionMenuAction(
    @DrawableRes val iconId: Int,
    @StringRes val titleId: Int,
    @StyleRes val titleStyleId: Int = R.style.DCMenuItemAppearance
) {
    SUM_UP_EDIT(R.drawable.ic_session_edit, R.string.Sum_Up_Menu_Actions_Edit_session),
    /**
     * The error appearance marks the destructive entries: SUM_UP_DELETE, MY_WEIGHT_DELETE and
     * SESSION_PICTURE_DELETE.
     */
    SUM_UP_DELETE(R.drawable.ic_session_delete, R.string.Sum_Up_Menu_Actions_Delete_session, R.style.DCMenuItemAppearance_Error),

    SUM_SHARE_IMAGE(R.drawable.ic_overlay_toolbar_picture, R.string.Sum_Up_Menu_Share_Personalized_Image),
    /**
     * PopupMenuAdapter keeps its popup open when this entry is clicked.
     */
    SUM_SHARE_LINK(R.drawable.ic_overlay_toolbar_link, R.string.Sum_Up_Menu_Share_Copy_Link),
    SUM_SHARE_MORE(R.drawable.ic_overlay_toolbar_more, R.string.Sum_Up_Menu_Share_More),

    MY_WEIGHT_EDIT(R.drawable.ic_session_edit, R.string.Weight_Menu_edit_weight_button),
    MY_WEIGHT_DELETE(R.drawable.ic_session_delete, R.string.Weight_Menu_delete_weight_button, R.style.DCMenuItemAppearance_Error),

    SESSION_PICTURE_DOWNLOAD(R.drawable.ic_picture_download_blue, R.string.Sum_Up_Summary_Download_image),
    SESSION_PICTURE_REPLACE(R.drawable.ic_picture_replace_blue, R.string.Sum_Up_Summary_Replace_image),
    SESSION_PICTURE_DELETE(R.drawable.ic_session_delete, R.string.Sum_Up_Summary_Delete_image, R.style.DCMenuItemAppearance_Error);

    companion object {

        val sumUpActions = listOf(SUM_UP_EDIT, SUM_UP_DELETE)
        val sessionPictureActions = listOf(SESSION_PICTURE_DOWNLOAD, SESSION_PICTURE_REPLACE, SESSION_PICTURE_DELETE)
        /**
         * Same as sessionPictureActions, minus the delete entry.
         */
        val sessionPictureQuickActions = listOf(SESSION_PICTURE_DOWNLOAD, SESSION_PICTURE_REPLACE)

        /**
         * Create list of actions available for sharing section.
         *
         * @param enabled true to include [SUM_SHARE_IMAGE], false otherwise
         * @return list of actions
         */
        @JvmStatic
        fun getShareActions(enabled: Boolean) = if (enabled) {
            listOf(SUM_SHARE_IMAGE, SUM_SHARE_LINK, SUM_SHARE_MORE)
        } else {
            // Link and more keep the same relative order in both lists.
            listOf(SUM_SHARE_LINK, SUM_SHARE_MORE)
        }
    }
}
