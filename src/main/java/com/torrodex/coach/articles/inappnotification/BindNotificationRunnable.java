/*
 * Fills a chat notification view with localized button labels, accessibility descriptions, a
 * default avatar background, the sender name and the message. Each label comes from LocalizedText,
 * given a key plus the resource string localized for the FeatureFlags locale. Content descriptions
 * use the resource string alone. A missing button or text view is skipped instead of failing.
 */
package com.torrodex.coach.articles.inappnotification;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrodex.coach.articles.chat.message.ChatNotification;
import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.core.Localization;
import com.torrodex.coach.articles.instabug.LocalizedText;
import com.torrodex.coach.articles.instabug.ResourceUtils;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.instabug.chat.R;
import com.instabug.library.ui.custom.CircularImageView;

class BindNotificationRunnable implements Runnable {

    final InAppNotificationPresenter owner;
    final View view;
    final CircularImageView avatarView;
    final ChatNotification notification;

    BindNotificationRunnable(InAppNotificationPresenter owner, View view, CircularImageView avatarView, ChatNotification notification) {
        this.owner = owner;
        this.view = view;
        this.avatarView = avatarView;
        this.notification = notification;
    }


    @Override
    public void run() {
        Context context = AppContextHolder.getContext();
        // Applies the current theme before any view in the layout is looked up or labelled.
        owner.applyTheme(AppContextHolder.getTheme());

        Button replyButton = view.findViewById(R.id.replyButton);
        Button dismissButton = view.findViewById(R.id.dismissButton);

        // The reply label is resolved even when replyButton is absent; only the assignment is
        // guarded.
        String replyStringRes = LocalizedText.getString(
                Localization.Key2.REPLIES_NOTIFICATION_REPLY_BUTTON,
                ResourceUtils.getLocalizedString(FeatureFlags.getLocale(context), R.string.instabug_str_reply, context)
        );

        if (replyButton != null) {
            replyButton.setText(
                    replyStringRes);
            replyButton.setContentDescription(ResourceUtils.getLocalizedString(
                    FeatureFlags.getLocale(context),
                    R.string.ibg_notification_reply_btn_content_description,
                    context
            ));
        }

        // Follows the same pattern as the reply label: resolve first, then assign only when the
        // button exists.
        String dismissStringRes = LocalizedText.getString(
                Localization.Key2.REPLIES_NOTIFICATION_DISMISS_BUTTON,
                ResourceUtils.getLocalizedString(FeatureFlags.getLocale(context), R.string.instabug_str_dismiss, context)
        );

        if (dismissButton != null) {
            dismissButton.setText(dismissStringRes);
            dismissButton.setContentDescription(ResourceUtils.getLocalizedString(
                    FeatureFlags.getLocale(context),
                    R.string.ibg_notification_dismiss_btn_content_description,
                    context
            ));
        }

        // Set as the background, so an image assigned to this view later is drawn over it.
        avatarView.setBackgroundResource(R.drawable.ibg_core_ic_avatar);


        TextView senderNameTextView = view.findViewById(R.id.senderNameTextView);
        TextView messageTextView = view.findViewById(R.id.senderMessageTextView);

        // The sender name and the message are each written only when both the value and its view
        // are non-null. Otherwise the view keeps whatever text it had.
        if (notification.getSenderName() != null && senderNameTextView != null) {
            senderNameTextView.setText(notification.getSenderName());
        }

        if (notification.getMessage() != null && messageTextView != null) {
            messageTextView.setText(notification.getMessage());
        }
    }
}
