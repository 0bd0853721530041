/*
 * Clickable span without underline that re-renders its TextView through ReadMoreText with the same
 * texts and callback but the stored flag inverted. The new text carries a fresh span holding that
 * inverted flag, so successive clicks alternate between the two layouts.
 */
package com.torrodex.coach.articles.featurerequests2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

class CollapseClickSpan extends NoUnderlineClickableSpan {
    final TextView view;
    final String fullText;
    final String shortLinkText;
    final String linkText;
    final boolean expanded;
    final Runnable callback;

    CollapseClickSpan(final TextView view, final String fullText, final String shortLinkText, final String linkText, final boolean expanded, final Runnable callback) {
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
        // The callback runs only after the text has been replaced, so it sees the new layout.
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
