/*
 * The host view that is told when the prompt is confirmed or cancelled.
 */
package com.torrodex.coach.articles.prompt;

import com.torrodex.coach.articles.base.HostView;

public interface PromptCallback extends HostView {

    void onConfirm();

    void onCancel();
}
