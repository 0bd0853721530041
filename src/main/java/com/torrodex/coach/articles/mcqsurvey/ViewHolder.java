/*
 * Caches the three views of one answer row so that recycled rows skip repeated findViewById
 * lookups; any of these fields may be null.
 */
package com.torrodex.coach.articles.mcqsurvey;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder {
    LinearLayout container;
    TextView answerText;
    ImageView selectorIcon;

    protected ViewHolder() {
    }
}
