/*
 * Caches a row's two TextViews so a recycled row needs no findViewById.
 */
package com.torrodex.coach.articles.disclaimer;

import android.annotation.SuppressLint;
import android.widget.TextView;

@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
class ItemViewHolder {
    TextView keyView;
    TextView valueView;
}
