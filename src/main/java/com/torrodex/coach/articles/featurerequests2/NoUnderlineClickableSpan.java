/*
 * Clickable span drawn without an underline; because super is not called, the default link color
 * is not applied either.
 */
package com.torrodex.coach.articles.featurerequests2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(final TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
