/*
 * Shows AppMessage content on a DialogView reached through viewRef from the base presenter.
 * dispatchNotification picks a one-option or two-option display from the option count.
 * handleResponse shows the configured answer text or an empty state, then sets each cached
 * message's answer to its first option. Every view call first checks that viewRef and its target
 * are non-null, so calls made while no view is held change nothing on screen.
 */
package com.torrodex.coach.articles.dialog5;

import com.torrodex.coach.articles.message.AnnouncementCache;
import com.torrodex.coach.articles.message.AppMessage;
import com.torrodex.coach.articles.mvp.BaseViewPresenter;

public class DialogPresenter extends BaseViewPresenter {

    public DialogPresenter(DialogView view) {
        super(view);
    }

    /**
     * Messages whose options are null or empty keep their current answer; a null message list
     * returns before the loop.
     */
    private void applyFirstParams(AnnouncementCache messagesDTO) {
        if (messagesDTO.getMessages() == null) return;
        for (AppMessage message : messagesDTO.getMessages()) {
            if( message.getOptions()!=null && !message.getOptions().isEmpty() )
                message.setAnswer(message.getOptions().get(0));
        }
    }

    public void notifySingleParam(AppMessage message) {
        String title = message.getTitle();
        String description = message.getDescription();
        // Returns before any view call when there are no options; the title and description read
        // above are then unused.
        if(message.getOptions()==null || message.getOptions().size()<=0 ) return;
        String value = message.getOptions().get(0);

        if (viewRef != null) {
            DialogView view = (DialogView) viewRef.get();
            if (view != null) {
                view.showResult(title, description, value);
            }
        }
    }

    /**
     * The null checks inside the first branch repeat hasResponseData, so reaching that branch with
     * a live view always calls showMessage.
     */
    public void handleResponse(AppMessage message, AnnouncementCache messagesDTO) {

        if (hasResponseData(message)) {
            if (viewRef != null) {
                DialogView view = (DialogView) viewRef.get();
                if (view != null && message.getConfig() != null &&
                        message.getConfig().getAnswer() != null &&
                        message.getConfig().getAnswer().getText() != null) {
                    view.showMessage(message.getConfig().getAnswer().getText());
                }
            }
        } else {
            if (viewRef != null) {
                DialogView view = (DialogView) viewRef.get();
                if (view != null) {
                    view.showEmpty();
                }
            }
        }
        // Runs after either branch, even when no view is held, so the cache's answers are reset on
        // every call.
        applyFirstParams(messagesDTO);
    }

    public void notifyDoubleParams(AppMessage message) {
        String title = message.getTitle();
        String description = message.getDescription();
        // At least two options are needed; with three options, value1 is index 0, value2 is index
        // 1, and the third is ignored.
        if(message.getOptions()==null || message.getOptions().size()<=1 ) return;
        String value1 = message.getOptions().get(0);
        String value2 = message.getOptions().get(1);

        if (viewRef != null) {
            DialogView view = (DialogView) viewRef.get();
            if (view != null) {
                view.showDetailedResult(title, description, value1, value2);
            }
        }
    }

    /**
     * An empty answer text counts as no data, so handleResponse calls showEmpty for it.
     */
    boolean hasResponseData(AppMessage message) {
        return message.getConfig() != null &&
                message.getConfig().getAnswer() != null &&
                message.getConfig().getAnswer().getText() != null &&
                !message.getConfig().getAnswer().getText().isEmpty();
    }

    /**
     * Null options show nothing; an empty list goes to notifySingleParam, which returns without
     * showing; one option goes single, two or more go double.
     */
    public void dispatchNotification(AppMessage message) {
        if( message.getOptions()!=null ) {
            if (message.getOptions().size() < 2)
                notifySingleParam(message);
            else
                notifyDoubleParams(message);
        }
    }
}
