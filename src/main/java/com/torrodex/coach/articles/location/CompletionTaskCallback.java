/*
 * Status callback that runs a Completion step once onPostInitialized is called, while statuses in
 * replies still settle the Void task through the inherited onResult.
 */
package com.torrodex.coach.articles.location;

import com.google.android.gms.tasks.TaskCompletionSource;

final class CompletionTaskCallback extends StatusTaskCallback {

    private final Completion completion;

    public CompletionTaskCallback(TaskCompletionSource<Void> completer, Completion completion) {
        super(completer);
        this.completion = completion;
    }

    @Override
    public final void onPostInitialized() {
        this.completion.complete();
    }
}
