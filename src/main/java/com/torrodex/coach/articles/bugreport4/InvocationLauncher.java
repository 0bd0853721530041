/*
 * Runnable that opens the invocation dialog for a captured activity, header, uri and attachment
 * list, so the launch can be handed to an executor and run later.
 */
package com.torrodex.coach.articles.bugreport4;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.instabug.library.invocation.invocationdialog.InstabugDialogActivity;

import java.util.ArrayList;

class InvocationLauncher implements Runnable {

    final Activity activity;

    final String header;

    final Uri uri;

    final ArrayList attachments;

    InvocationLauncher(InvocationManager manager, Activity activity, String header, Uri uri, ArrayList attachments) {
        this.activity = activity;
        this.header = header;
        this.uri = uri;
        this.attachments = attachments;
    }

    @Override
    public void run() {
        // The same F7 call InvocationManager.show makes, but with the header and attachments the
        // caller chose instead of ones built here.
        Intent intent = InstabugDialogActivity.F7(activity, header, uri, attachments, false);
        activity.startActivity(intent);
    }
}
