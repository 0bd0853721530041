/*
 * Clickable span without underline whose click redraws its TextView through ReadMoreText with the
 * flag flipped, keeping the texts and callback. Because the replacement span stores the flipped
 * flag, the next click flips it back.
 */
package com.torrodex.coach.articles.featurerequests2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

class ExpandClickSpan extends NoUnderlineClickableSpan {
    final TextView view;
    final String fullText;
    final String shortLinkText;
    final String linkText;
    final boolean expanded;
    final Runnable callback;

    ExpandClickSpan(final TextView view, final String fullText, final String shortLinkText, final String linkText, final boolean expanded, final Runnable callback) {
        this.view = view;
        this.fullText = fullText;
        this.shortLinkText = shortLinkText;
        this.linkText = linkText;
        this.expanded = expanded;
        this.callback = callback;
    }

    @Override
    @SuppressLint({ "STARVATION" })
    public void onClick(final View v) {
        ReadMoreText.setTruncatedText(this.view, this.fullText, this.shortLinkText, this.linkText, !this.expanded, this.callback);
        // A null callback is skipped; otherwise it runs after the view already shows the new text.
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
