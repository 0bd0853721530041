/*
 * Shows text in a TextView in one of two forms picked by the flag: true gives the first 170
 * characters, "... " and shortLinkText, while false gives the full text, a space and linkText.
 * Only the trailing link is colored and clickable, and its span re-renders the view with the flag
 * inverted.
 */
package com.torrodex.coach.articles.featurerequests2;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.torrodex.coach.articles.core.InternalCore;

public abstract class ReadMoreText {
    public static void setTruncatedText(final TextView view, final String fullText, final String shortLinkText, final String linkText, final boolean expanded, final Runnable callback) {
        // Only the first call stores the view's existing text as its tag; later calls leave the
        // tag alone.
        if (view.getTag() == null) {
            view.setTag(view.getText());
        }
        // Under 170 characters the text is shown plain with no link; exactly 170 takes the
        // truncated path and shows all 170 characters followed by the "... " link.
        if (fullText.length() < 170) {
            view.setText((CharSequence)fullText);
        }
        else {
            if (expanded) {
                final String str = fullText.substring(0, 170) + "... " + shortLinkText;
                final SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                ssb.setSpan((Object)new ForegroundColorSpan(InternalCore.getInstance().getPrimaryColor()), str.length() - shortLinkText.length(), str.length(), 33);
                ssb.setSpan((Object)new ExpandClickSpan(view, fullText, shortLinkText, linkText, expanded, callback), str.length() - shortLinkText.length(), str.length(), 33);
                view.setText((CharSequence)ssb);
            }
            else {
                final String str = fullText + " " + linkText;
                final SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                ssb.setSpan((Object)new ForegroundColorSpan(InternalCore.getInstance().getPrimaryColor()), str.length() - linkText.length(), str.length(), 33);
                ssb.setSpan((Object)new CollapseClickSpan(view, fullText, shortLinkText, linkText, expanded, callback), str.length() - linkText.length(), str.length(), 33);
                view.setText((CharSequence)ssb);
            }
            // Clickable spans only receive taps once this movement method is set.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
