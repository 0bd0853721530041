/*
 * Declares what the chat screen's presenter offers, for use only inside this package. It covers
 * building outgoing entries and pending attachments, loading, refreshing and preparing message
 * lists, handling intents and activity results, opening, showing, sending, clearing and stopping.
 * PresenterStopTask reaches stop through this type.
 */
package com.torrodex.coach.articles.attachment;

import android.content.Intent;
import android.net.Uri;

import com.torrodex.coach.articles.model.ChatEntry;
import com.torrodex.coach.articles.chat.message.ChatMessage;
import com.torrodex.coach.articles.model.PendingAttachment;

import java.util.List;

interface AttachmentPresenter extends com.torrodex.coach.articles.mvp.Presenter
{
    ChatEntry addAttachment(
            String fileName,
            PendingAttachment pendingAttachment
    );

    void attach(PendingAttachment pendingAttachment);

    void clear();

    ChatEntry createMessage(
            String messageText,
            String fileName
    );

    PendingAttachment createAttachment(
            Uri uri,
            String fileName
    );

    void handleIntent(Intent intent);

    /**
     * Takes and returns raw Lists, so element types are not checked by the compiler.
     */
    List prepare(List messages);

    void load();

    void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    );

    void open(String string);

    void refresh();

    void send();

    void show(ChatEntry message);

    void stop();

    ChatMessage getMessage();

}
