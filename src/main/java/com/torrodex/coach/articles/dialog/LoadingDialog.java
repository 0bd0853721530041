/*
 * Declares a show, status and dismiss contract for a loading indicator. Its Builder collects a
 * message, a progress color, a style and a cancelable flag, then creates a ProgressDialog from
 * them.
 */
package com.torrodex.coach.articles.dialog;

import android.content.Context;

import com.instabug.library.R;

public interface LoadingDialog {

    void show();

    boolean isShowing2();

    void dismiss();

    final class Builder {
        private String message = "";
        /**
         * Null unless setProgressColor is called, which lets ProgressDialog choose a theme-based
         * default.
         */
        private Integer progressColor;
        private int style = R.style.InstabugDialogStyle;
        private boolean cancelable;

        public final LoadingDialog build(Context context) {
            return new ProgressDialog(context,progressColor, style, message, cancelable);
        }

        public final Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public final Builder setProgressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }
    }
}
