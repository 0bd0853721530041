/*
 * Collects dialog settings through chained setters and turns them into a shown AlertDialog in
 * create. The setters only store values. create reads them all, fills an AlertDialog.Builder using
 * the library dialog style, and supplies fallback button listeners. It then registers a show
 * listener that colors both buttons and, when accessibility is enabled, sets their content
 * descriptions and makes the title focusable for screen readers.
 */
package com.torrodex.coach.articles.dialog3;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.instabug.library.R;

public class AlertDialogBuilder {

    private final Activity activity;
    private String title;
    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    /**
     * Defaults to true, so the dialog can be cancelled unless setCancelable(false) is called
     * before create.
     */
    private boolean cancelable = true;

    /**
     * Applied to the buttons only when AccessibilityUtils.isEnabled() is true at the moment the
     * dialog is shown; a null value is passed through as is.
     */
    @Nullable private String positiveContentDescription;
    @Nullable private String negativeContentDescription;

    /**
     * A null listener is replaced in create: the positive button falls back to dismiss and the
     * negative one to cancel.
     */
    @Nullable private DialogInterface.OnClickListener positiveButtonListener;
    @Nullable private DialogInterface.OnClickListener negativeButtonListener;

    public AlertDialogBuilder(final Activity activity) {
        this.activity = activity;
    }

    private static void dismiss(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Serves as the negative button fallback; DialogInterface.cancel also notifies any cancel
     * listener, which a plain dismiss does not.
     */
    private static void cancel(final DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Runs from the show listener, so it runs again each time the same dialog is shown, and the
     * colors are reapplied every time.
     */
    private void applyButtonStyling(AlertDialog alertDialog, DialogInterface dialog) {
        alertDialog.c(DialogInterface.BUTTON_POSITIVE).setTextColor(FeatureFlags.getPrimaryColor());
        alertDialog.c(DialogInterface.BUTTON_NEGATIVE).setTextColor(FeatureFlags.getPrimaryColor());
        if (AccessibilityUtils.isEnabled()) {
            alertDialog.c(DialogInterface.BUTTON_POSITIVE).setContentDescription(positiveContentDescription);
            alertDialog.c(DialogInterface.BUTTON_NEGATIVE).setContentDescription(negativeContentDescription);
            TextView alertTitle = alertDialog.findViewById(R.id.alertTitle);
            // setScreenReaderFocusable exists only from API 28, so older devices keep the title's
            // default accessibility settings, and a missing title view is skipped.
            if (alertTitle != null && Build.VERSION.SDK_INT >= 28) {
                alertTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                alertTitle.setScreenReaderFocusable(true);
            }
        }
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String title, @Nullable DialogInterface.OnClickListener listener) {
        this.negativeButtonText = title;
        this.negativeButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeContentDescription(@Nullable String negativeContentDescription) {
        this.negativeContentDescription = negativeContentDescription;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String title, @Nullable DialogInterface.OnClickListener listener) {
        this.positiveButtonText = title;
        this.positiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveContentDescription(@Nullable String positiveContentDescription) {
        this.positiveContentDescription = positiveContentDescription;
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * Reads the fields once, so every setter must be called before this; setter calls made
     * afterwards do not change the returned dialog.
     */
    public AlertDialog create() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                activity,
                R.style.InstabugDialogStyle);
        builder.setTitle(title)
                .f(message)
                .b(cancelable);

        // A button with no text is not added at all, so a dialog with neither text set has no
        // buttons.
        if (positiveButtonText != null) {
            DialogInterface.OnClickListener positiveListener = positiveButtonListener != null ? positiveButtonListener : AlertDialogBuilder::dismiss;

            builder.l(positiveButtonText, positiveListener);
        }

        if (negativeButtonText != null) {
            DialogInterface.OnClickListener negativeListener = negativeButtonListener != null ? negativeButtonListener : AlertDialogBuilder::cancel;

            builder.g(negativeButtonText, negativeListener);
        }

        final AlertDialog alertDialog = builder
                .create();


        // Styling waits for the show event so that findViewById can find the title; a dialog that
        // is never shown is never styled.
        alertDialog.setOnShowListener(dialog -> applyButtonStyling(alertDialog, dialog));

        // Showing is skipped for a finishing or destroyed activity, and the dialog is still
        // returned unshown.
        if (!activity.isFinishing()) {
            if (!activity.isDestroyed()) {
                alertDialog.show();
            }
        }
        return alertDialog;
    }

}
