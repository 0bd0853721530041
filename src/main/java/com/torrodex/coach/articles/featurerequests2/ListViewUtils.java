/*
 * Sets a ListView's height to the summed height of every adapter item plus the dividers between
 * them; a null list or a null adapter returns without changing anything.
 */
package com.torrodex.coach.articles.featurerequests2;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public abstract class ListViewUtils {
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public static void measureListViewHeight(final ListView listView) {
        if (listView == null) {
            return;
        }
        final Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so each item may be at most as wide as the
        // list currently is.
        final int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), Integer.MIN_VALUE);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); ++i) {
            final View childView = adapter.getView(i, null, listView);
            if (childView != null) {
                // A height spec with mode 0 is UNSPECIFIED, letting each item take its natural
                // height.
                childView.measure(desiredWidth, View.MeasureSpec.makeMeasureSpec(0, 0));
                totalHeight += childView.getMeasuredHeight();
            }
        }
        // Example: three items of 50 px with 2 px dividers give 150 + 2 × 2 = 154 px.
        final ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Dividers only sit between items, so an empty list has none
        layoutParams.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(layoutParams);
        listView.requestLayout();
    }
}
