/*
 * Builds the chat notification title by filling a string resource template with the user name from
 * the app context, then passes the result to LocalizedText.resolve under the
 * CHATS_TEAM_STRING_NAME key.
 */
package com.torrodex.coach.articles.chattheme;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torrodex.coach.articles.common.AppContextHolder;
import com.torrodex.coach.articles.common.Localization;
import com.torrodex.coach.articles.instabug.LocalizedText;
import com.torrodex.coach.articles.instabug.UserName;
import com.instabug.library.R;

public abstract class ChatNotificationTitle {

    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    public static String getNotificationTitle() {
        // Stays empty when no application context is available, so resolve then receives an empty
        // fallback.
        String teamName = "";
        Context context = AppContextHolder.getContext();
        if (context != null) teamName = String.format(
                context.getString(R.string.instabug_str_notification_title),
                new UserName(context).getName()
        );

        return LocalizedText.resolve(Localization.Key2.CHATS_TEAM_STRING_NAME, teamName);
    }
}
