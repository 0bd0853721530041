/*
 * Contract the chat screen fulfils for its presenter: message list, loading state, input,
 * scrolling, media pickers, attachment preview and closing.
 */
package com.torrodex.coach.articles.attachment;

import android.net.Uri;

import java.util.List;

public interface AttachmentView extends com.torrodex.coach.articles.base.HostView {
    void showMessages(List list);

    void showLoading();

    void hideLoading();

    void clearInput();

    void scrollToBottom();

    void openGallery();

    void openCamera();

    void startScreenRecording();

    void showAttachmentOptions();

    void closeChat();

    void previewAttachment(Uri uri, String str);
}
