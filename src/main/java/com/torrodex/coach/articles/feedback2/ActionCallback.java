/*
 * Callback with one method; SdkEventListener implements onDismiss to start its event subscription.
 */
package com.torrodex.coach.articles.feedback2;

public interface ActionCallback {

    void onDismiss();

}
