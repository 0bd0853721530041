/*
 * Implements LoadingDialog as a lazily created appcompat dialog that shows a progress bar and a
 * message. The constructor only stores settings and resolves the color. The dialog is built on the
 * first getDialog call, through a Lazy wrapping DialogInitializer, which inflates the layout, sets
 * cancelability and binds the views. show and dismiss consult isShowing2 first, so a second show
 * or a dismiss of a hidden dialog does nothing. Because isShowing2 itself calls getDialog, even a
 * first dismiss or status query creates the dialog.
 */
package com.torrodex.coach.articles.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.coreutil.ProgressBarUtilsKt;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.n.r;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.torrodex.coach.articles.theme.ColorTheme;
import com.instabug.library.R;

public final class ProgressDialog implements LoadingDialog {

    private final int style;
    private final Lazy dialog;
    private String message;
    private TextView progressText;
    private ProgressBar progressBar;
    private boolean cancelable;
    private int color;

    public ProgressDialog(Context context, Integer progressColor, int style, String progressMessage, boolean cancelable) {
        this.style = style;
        this.message = progressMessage;
        this.cancelable = cancelable;
        // A null color becomes light gray under the SDK's dark theme and black otherwise; a
        // supplied color is used as given.
        this.color = (progressColor == null) ?
                (isDarkTheme() ? Color.LTGRAY : Color.BLACK) :
                progressColor;

        // Nothing is inflated here; the context is kept by the initializer until first use.
        this.dialog = LazyKt.a(new DialogInitializer(context));
    }

    /**
     * Reading the Lazy value runs DialogInitializer once; later calls get the same dialog.
     */
    private final androidx.appcompat.app.a getDialog() {
        Object value = dialog.getValue();
        return (androidx.appcompat.app.a) value;
    }

    /**
     * Runs from configureDialog before create, so message and color must already be set; a view
     * missing from the layout is simply skipped.
     */
    private final void bindViews(View view) {
        progressText = (TextView) view.findViewById(R.id.ib_progress_text);
        if (progressText != null) {
            progressText.setText(message);
        }
        progressBar = (ProgressBar) view.findViewById(R.id.ib_progress_bar);
        if (progressBar != null) {
            ProgressBarUtilsKt.setIndeterminateTint(progressBar, color);
        }
    }

    private final boolean isDarkTheme() {
        return SdkFacade.getInstance().getColorMode() == ColorTheme.InstabugColorThemeDark;
    }

    private final androidx.appcompat.app.a.a_2 configureDialog(androidx.appcompat.app.a.a_2 builder, Context context) {
        // Inflated without a parent because the builder installs it as the dialog's content view.
        View view = View.inflate(context, R.layout.instabug_progress_dialog, null);
        builder.setView(view);
        builder.b(cancelable);
        bindViews(view);
        return builder;
    }


    @Override
    public void show() {
        Dialog dialog = getDialog();
        // Clearing the local makes show a no-op while the dialog is already visible.
        if (isShowing2()) {
            dialog = null;
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public boolean isShowing2() {
        return getDialog().isShowing();
    }

    @Override
    public void dismiss() {
        // Same guard as show: dismiss is only called on a visible dialog.
        r dialogToDismiss = getDialog();
        if (!isShowing2()) {
            dialogToDismiss = null;
        }
        if (dialogToDismiss != null) {
            dialogToDismiss.dismiss();
        }
    }

    // Builds the dialog lazily on first access.
    private final class DialogInitializer extends Lambda implements com.torrodex.coach.articles.a51.a {
        private final Context context;

        DialogInitializer(Context context) {
            // Arity 0 matches invoke, which takes no arguments.
            super(0);
            this.context = context;
        }

        @Override
        public final androidx.appcompat.app.a invoke() {
            return configureDialog(new androidx.appcompat.app.a.a_2(context, style),
                    context).create();
        }
    }
}
